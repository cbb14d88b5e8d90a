package com.obreza.tester.injection.modules;

import java.util.Map;

/**
 * Each b() call reruns configureRemoteConfig. That rewrites the developer-mode preference and
 * reinstalls the defaults on the shared instance.
 */
public final class RemoteConfigProvider implements a.b.b_2 {
  private final ConfigModule module;

  private final javax.a.a_2<com.google.firebase.remoteconfig.f> remoteConfigProvider;

  private final javax.a.a_2<Map<String, Object>> defaultValuesProvider;

  public RemoteConfigProvider(
      ConfigModule module,
      javax.a.a_2<com.google.firebase.remoteconfig.f> remoteConfigProvider,
      javax.a.a_2<Map<String, Object>> defaultValuesProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
    this.defaultValuesProvider = defaultValuesProvider;
  }

  @Override
  public final Object b() {
    // Settings are fetched before defaults.
    return provideRemoteConfig(remoteConfigProvider.b(), defaultValuesProvider.b());
  }

  public static com.google.firebase.remoteconfig.FirebaseRemoteConfig provideRemoteConfig(
      com.google.firebase.remoteconfig.f remoteConfigSettings, Map<String, Object> defaultValues) {
    return a.b.f.a(
        ConfigModule.configureRemoteConfig(remoteConfigSettings, defaultValues),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
