/*
 * Supplies a new empty ArrayList of SingleIx on each call to get or provideIxList, so callers
 * never share a list.
 */
package com.obreza.tester.di.ixtest;

import com.obreza.tester.model.ix.SingleIx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class IxListProvider implements Factory {

    public static ArrayList<SingleIx> provideIxList() {
        return Preconditions.checkNotNull(new ArrayList<>(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideIxList();
    }

    private static final IxListProvider instance = new IxListProvider();

}
