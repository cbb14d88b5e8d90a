/*
 * Supplies a new empty ArrayList of Fragment on each call to get or provideFragments, so no list
 * is shared between callers.
 */
package com.obreza.tester.di.main;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class FragmentListProvider implements Factory {

    public static List<Fragment> provideFragments() {
        return Preconditions.checkNotNull(new ArrayList<>(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideFragments();
    }
}
