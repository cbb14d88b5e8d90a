/*
 * Holds a fixed message string and a no-argument logging method.
 */
package com.obreza.tester.App;

public final class DebugLog {

    private static String RESPONSE_MESSAGE = "boooo respone";

    public static void logDebugMessage() {
        // Intentionally does nothing.
    }

}
