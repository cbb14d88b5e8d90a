package com.obreza.tester.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Helper class for generating ID
 *
 * This class is used by the notification helper for creating different id in order to display multiple notification
 */
final class IdGenerator {
    /**
     * The first id is 1. Ids are unique within one process only and start over after a restart.
     */
    private static final AtomicInteger counter = new AtomicInteger(0);

    /**
     * Increment and return a new slot
     *
     * @return id number
     */
    static int nextId() {
        return counter.incrementAndGet();
    }
}
