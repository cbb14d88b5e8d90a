package com.obreza.tester.di.ixtest;

import a.b.f;

import com.obreza.tester.model.ix.SingleIx;

import java.util.ArrayList;

public final class IxListProvider implements a.b.b_2 {

    /**
     * Every call returns a new empty ArrayList, so no list contents are shared between callers.
     */
    public static ArrayList<SingleIx> provideIxList() {
        return f.a(new ArrayList<>(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object b() {
        return provideIxList();
    }

    private static final IxListProvider instance = new IxListProvider();

}
