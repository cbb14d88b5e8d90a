/*
 * Supplies IxAdapter instances. get pulls a fragment and a link launcher from the two stored
 * providers and passes them to the static provideIxAdapter, which builds a new adapter on each
 * call and passes it through Preconditions.checkNotNull.
 */
package com.obreza.tester.di.ixtest;

import com.obreza.tester.adapter.IxAdapter;
import com.obreza.tester.ui.activity.MainActivity.fragments.IxTestFragment;
import com.obreza.tester.util.LinkLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IxAdapterProvider implements Factory {
    private Provider<IxTestFragment> fragmentProvider;
    private Provider<LinkLauncher> linkLauncherProvider;

    public IxAdapterProvider(Provider<IxTestFragment> fragmentProvider, Provider<LinkLauncher> linkLauncherProvider) {
        this.fragmentProvider = fragmentProvider;
        this.linkLauncherProvider = linkLauncherProvider;
    }

    public static IxAdapter provideIxAdapter(IxTestFragment fragment, LinkLauncher linkLauncher) {
        // A constructor result is never null, so the check always passes and returns a distinct
        // adapter per call.
        return Preconditions.checkNotNull(new IxAdapter(fragment, linkLauncher), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Queries both providers again on every call, so it can pick up a different fragment or
     * launcher each time.
     */
    @Override
    public final Object get() {
        return provideIxAdapter(fragmentProvider.get(), linkLauncherProvider.get());
    }

}
