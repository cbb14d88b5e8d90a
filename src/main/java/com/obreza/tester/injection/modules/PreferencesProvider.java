package com.obreza.tester.injection.modules;

import android.app.Application;

import com.obreza.tester.util.LinkLauncher;

/**
 * Provides a LinkLauncher built from the Application, a new one on each call.
 */
public final class PreferencesProvider implements a.b.b_2 {
  private final ConfigModule module;

  private final javax.a.a_2<Application> applicationProvider;

  public PreferencesProvider(
      ConfigModule module, javax.a.a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object b() {
    Application application = applicationProvider.b();
    return (LinkLauncher) a.b.f.a(
        new LinkLauncher(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
