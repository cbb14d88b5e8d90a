package com.obreza.tester.di.ixtest;

import a.b.f;

import com.obreza.tester.adapter.IxAdapter;
import com.obreza.tester.ui.activity.MainActivity.fragments.IxTestFragment;
import com.obreza.tester.util.LinkLauncher;

public final class IxAdapterProvider implements a.b.b_2 {
    private javax.a.a_2<IxTestFragment> fragmentProvider;
    private javax.a.a_2<LinkLauncher> linkLauncherProvider;

    public IxAdapterProvider(javax.a.a_2<IxTestFragment> fragmentProvider, javax.a.a_2<LinkLauncher> linkLauncherProvider) {
        this.fragmentProvider = fragmentProvider;
        this.linkLauncherProvider = linkLauncherProvider;
    }

    /**
     * The LinkLauncher arrives under the name preferencesHelper and is passed second, after the
     * fragment.
     */
    public static IxAdapter provideIxAdapter(IxTestFragment fragment, LinkLauncher preferencesHelper) {
        return f.a(new IxAdapter(fragment, preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object b() {
        // Both values are fetched again on each call, and a new IxAdapter is built every time.
        javax.a.a_2<IxTestFragment> fragmentProvider = this.fragmentProvider;
        javax.a.a_2<LinkLauncher> linkLauncherProvider = this.linkLauncherProvider;
        return provideIxAdapter(fragmentProvider.b(), linkLauncherProvider.b());
    }

}
