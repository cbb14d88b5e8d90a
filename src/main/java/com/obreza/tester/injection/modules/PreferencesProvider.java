/*
 * Dagger factory that builds a new LinkLauncher from the Application supplied by
 * applicationProvider on each get() call. Despite the class name, the object returned is a
 * LinkLauncher.
 */
package com.obreza.tester.injection.modules;

import android.app.Application;

import com.obreza.tester.util.LinkLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesProvider implements Factory {
  private final ConfigModule module;

  private final Provider<Application> applicationProvider;

  public PreferencesProvider(
      ConfigModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    Application application = applicationProvider.get();
    return Preconditions.checkNotNull(
        new LinkLauncher(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
