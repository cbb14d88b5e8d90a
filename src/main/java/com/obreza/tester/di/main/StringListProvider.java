/*
 * Supplies a new empty ArrayList of String on each call to get or provideStrings, so callers never
 * share one.
 */
package com.obreza.tester.di.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class StringListProvider implements Factory {

    public static List<String> provideStrings() {
        return Preconditions.checkNotNull(new ArrayList<>(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideStrings();
    }

}
