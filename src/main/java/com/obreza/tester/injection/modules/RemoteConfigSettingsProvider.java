/*
 * Dagger factory over ConfigModule.buildRemoteConfigSettings(), which builds its result from a
 * builder whose a is set to false. The static provideRemoteConfigSettings lets callers get it
 * without a factory instance.
 */
package com.obreza.tester.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigSettingsProvider implements Factory {
  private final ConfigModule module;

  public RemoteConfigSettingsProvider(ConfigModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return provideRemoteConfigSettings();
  }

  public static com.google.firebase.remoteconfig.f provideRemoteConfigSettings() {
    return Preconditions.checkNotNull(
        ConfigModule.buildRemoteConfigSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
