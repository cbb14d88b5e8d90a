/*
 * Supplies TabPagerAdapter instances. get reads a fragment list, a title list and a MainActivity
 * from the three stored providers, and provideAdapter builds a new adapter from activity.g() and
 * the two lists as given.
 */
package com.obreza.tester.di.main;

import androidx.fragment.app.Fragment;

import com.obreza.tester.adapter.TabPagerAdapter;
import com.obreza.tester.ui.activity.MainActivity.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

public final class FragmentAdapterProvider implements Factory {
    private Provider<List<Fragment>> fragmentsProvider;
    private Provider<List<String>> titlesProvider;
    private Provider<MainActivity> activityProvider;

    /**
     * The providers are only stored here and are read in get, once per call.
     */
    public FragmentAdapterProvider(Provider<List<Fragment>> fragmentsProvider, Provider<List<String>> titlesProvider, Provider<MainActivity> activityProvider) {
        this.fragmentsProvider = fragmentsProvider;
        this.titlesProvider = titlesProvider;
        this.activityProvider = activityProvider;
    }

    public static TabPagerAdapter provideAdapter(List<Fragment> fragments, List<String> titles, MainActivity activity) {
        // The lists are passed on unchanged, so the fragments and titles the adapter sees are
        // exactly what the providers returned.
        return Preconditions.checkNotNull(new TabPagerAdapter(activity.g(), fragments, titles), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideAdapter(fragmentsProvider.get(), titlesProvider.get(), activityProvider.get());
    }
}
