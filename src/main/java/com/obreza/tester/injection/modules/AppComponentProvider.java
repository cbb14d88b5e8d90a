package com.obreza.tester.injection.modules;

import android.app.Application;

import com.obreza.tester.App.AppPreferences;

/**
 * Provides AppPreferences built from the Application, a new instance per call.
 */
public final class AppComponentProvider implements a.b.b_2 {
  private final ConfigModule module;

  private final javax.a.a_2<Application> applicationProvider;

  public AppComponentProvider(
      ConfigModule module, javax.a.a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object b() {
    Application application = applicationProvider.b();
    return (AppPreferences) a.b.f.a(
        new AppPreferences(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
