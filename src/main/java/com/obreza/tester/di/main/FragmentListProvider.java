package com.obreza.tester.di.main;

import a.b.f;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class FragmentListProvider implements a.b.b_2 {

    /**
     * Every call builds a new empty list, so callers never start out sharing one.
     */
    public static List<Fragment> provideFragments() {
        return f.a(new ArrayList<>(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object b() {
        return provideFragments();
    }
}
