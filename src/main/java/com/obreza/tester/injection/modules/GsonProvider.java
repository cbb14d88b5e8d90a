/*
 * Dagger factory over ConfigModule.buildGson(). The static provideGson gives callers the same
 * result without a factory instance, and a null result raises NullPointerException with the
 * @Provides message.
 */
package com.obreza.tester.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() call builds a fresh instance through ConfigModule.buildGson().
 */
public final class GsonProvider implements Factory {
  private final ConfigModule module;

  public GsonProvider(ConfigModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return provideGson();
  }

  public static com.google.a.f provideGson() {
    return Preconditions.checkNotNull(
        ConfigModule.buildGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
