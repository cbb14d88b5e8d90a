package com.obreza.tester.di.main;

import a.b.f;

import androidx.fragment.app.Fragment;

import com.obreza.tester.adapter.TabPagerAdapter;
import com.obreza.tester.ui.activity.MainActivity.MainActivity;

import java.util.List;

public final class FragmentAdapterProvider implements a.b.b_2 {
    private javax.a.a_2<List<Fragment>> fragmentsProvider;
    private javax.a.a_2<List<String>> titlesProvider;
    private javax.a.a_2<MainActivity> activityProvider;

    public FragmentAdapterProvider(javax.a.a_2<List<Fragment>> fragmentsProvider, javax.a.a_2<List<String>> titlesProvider, javax.a.a_2<MainActivity> activityProvider) {
        this.fragmentsProvider = fragmentsProvider;
        this.titlesProvider = titlesProvider;
        this.activityProvider = activityProvider;
    }

    /**
     * activity.g() and both lists go to the adapter unchanged. Nothing here checks that fragments
     * and titles have the same length.
     */
    public static TabPagerAdapter provideAdapter(List<Fragment> fragments, List<String> titles, MainActivity activity) {
        return f.a(new TabPagerAdapter(activity.g(), fragments, titles), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object b() {
        // All three providers are asked for their values on every call, so each call builds a new
        // TabPagerAdapter.
        javax.a.a_2<List<Fragment>> fragmentsProvider = this.fragmentsProvider;
        javax.a.a_2<List<String>> titlesProvider = this.titlesProvider;
        javax.a.a_2<MainActivity> activityProvider = this.activityProvider;
        return provideAdapter(fragmentsProvider.b(), titlesProvider.b(), activityProvider.b());
    }
}
