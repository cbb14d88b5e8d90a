/*
 * Wraps a non-null value that getContent hands out once: the first call returns it and marks it
 * handled, and every later call returns null.
 */
package com.obreza.tester.App;

public final class OneShotEvent<T> {
    private T content;
    private boolean handled = false;

    public OneShotEvent(T content) {
        if (content == null) {
            throw new IllegalArgumentException("null values in Event are not allowed.");
        }
        this.content = content;
    }

    public T getContent() {
        if (handled) {
            return null;
        } else {
            handled = true;
            return content;
        }
    }
}
