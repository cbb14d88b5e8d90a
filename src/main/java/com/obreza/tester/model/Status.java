/*
 * Request states, each tied to a fixed integer code that getCode returns, from Success 0 to
 * Loading 3.
 */
package com.obreza.tester.model;

public enum  Status {
    Success(0),
    Error(1),
    Normal(2),
    Loading(3);

    private int code;

    Status(int code) {
        this.code = code;
    }
    public final int getCode() {
        return code;
    }
}
