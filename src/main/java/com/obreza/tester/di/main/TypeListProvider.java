/*
 * Supplies a new empty ArrayList of Type on each call to get or provideTypes, so each caller gets
 * its own list.
 */
package com.obreza.tester.di.main;

import com.obreza.tester.model.ix.Type;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class TypeListProvider implements Factory {

    public static ArrayList<Type> provideTypes() {
        return Preconditions.checkNotNull(new ArrayList<>(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideTypes();
    }
}
