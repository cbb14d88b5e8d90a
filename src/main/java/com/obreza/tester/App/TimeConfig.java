/*
 * Twelve hours expressed in seconds, 43200, held in a mutable static field.
 */
package com.obreza.tester.App;

import java.util.concurrent.TimeUnit;

public final class TimeConfig {
    public static long cacheDurationSeconds = TimeUnit.HOURS.toSeconds(12);
}
