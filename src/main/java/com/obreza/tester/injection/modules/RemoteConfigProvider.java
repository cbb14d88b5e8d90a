/*
 * Dagger factory that fetches the settings object and defaults map from its two providers and
 * passes them to ConfigModule.configureRemoteConfig through the static provideRemoteConfig.
 */
package com.obreza.tester.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Map;

/**
 * Each get() call reruns configureRemoteConfig. That rewrites the developer-mode preference and
 * reinstalls the defaults on the shared instance.
 */
public final class RemoteConfigProvider implements Factory {
  private final ConfigModule module;

  private final Provider<com.google.firebase.remoteconfig.f> remoteConfigSettingsProvider;

  private final Provider<Map<String, Object>> defaultValuesProvider;

  public RemoteConfigProvider(
      ConfigModule module,
      Provider<com.google.firebase.remoteconfig.f> remoteConfigSettingsProvider,
      Provider<Map<String, Object>> defaultValuesProvider) {
    this.module = module;
    this.remoteConfigSettingsProvider = remoteConfigSettingsProvider;
    this.defaultValuesProvider = defaultValuesProvider;
  }

  @Override
  public final Object get() {
    return provideRemoteConfig(remoteConfigSettingsProvider.get(), defaultValuesProvider.get());
  }

  /**
   * Static entry point usable without a factory instance. The settings' a flag sets the
   * developer-mode preference and the logger level, and the map's values are installed as strings,
   * so an Integer 10 arrives as "10".
   */
  public static com.google.firebase.remoteconfig.FirebaseRemoteConfig provideRemoteConfig(
      com.google.firebase.remoteconfig.f remoteConfigSettings, Map<String, Object> defaultValues) {
    return Preconditions.checkNotNull(
        ConfigModule.configureRemoteConfig(remoteConfigSettings, defaultValues),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
