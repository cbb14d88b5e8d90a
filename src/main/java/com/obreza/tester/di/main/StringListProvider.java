package com.obreza.tester.di.main;

import a.b.f;

import java.util.ArrayList;
import java.util.List;

public final class StringListProvider implements a.b.b_2 {

    /**
     * Each call makes a new, empty list; no titles are filled in here.
     */
    public static List<String> provideStrings() {
        return f.a(new ArrayList<>(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object b() {
        return provideStrings();
    }

}
