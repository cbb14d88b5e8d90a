package com.obreza.tester.di.main;

import a.b.f;

import com.obreza.tester.model.ix.Type;

import java.util.ArrayList;

public final class TypeListProvider implements a.b.b_2 {

    /**
     * Each call builds a separate empty ArrayList.
     */
    public static ArrayList<Type> provideTypes() {
        return f.a(new ArrayList<>(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object b() {
        return provideTypes();
    }
}
