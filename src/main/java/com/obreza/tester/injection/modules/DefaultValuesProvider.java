/*
 * Dagger factory whose get() fetches the Application and delegates to the static
 * provideDefaultValues, which wraps ConfigModule.buildDefaultValues in a null check.
 */
package com.obreza.tester.injection.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Map;

/**
 * Provides the defaults map. A new map is built on every get() call.
 */
public final class DefaultValuesProvider implements Factory {
  private final ConfigModule module;

  private final Provider<android.app.Application> applicationProvider;

  public DefaultValuesProvider(
      ConfigModule module, Provider<android.app.Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    return provideDefaultValues(applicationProvider.get());
  }

  /**
   * Static, so callers can get the map without a factory instance. Each result is a new HashMap,
   * so edits to one returned map do not reach later calls.
   */
  public static Map<String, Object> provideDefaultValues(Application application) {
    return Preconditions.checkNotNull(
        ConfigModule.buildDefaultValues(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
