/*
 * Dagger factory that wraps the Application from applicationProvider in a new AppPreferences each
 * time get() runs. Nothing is cached here, so two get() calls yield two distinct objects, each
 * built from whatever Application the provider hands back at that moment.
 */
package com.obreza.tester.injection.modules;

import android.app.Application;

import com.obreza.tester.App.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppComponentProvider implements Factory {
  private final ConfigModule module;

  private final Provider<Application> applicationProvider;

  public AppComponentProvider(
      ConfigModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    Application application = applicationProvider.get();
    return Preconditions.checkNotNull(
        new AppPreferences(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
