package com.obreza.tester.injection.modules;

/**
 * Provides settings from ConfigModule.buildRemoteConfigSettings(), a new object per call.
 */
public final class RemoteConfigSettingsProvider implements a.b.b_2 {
  private final ConfigModule module;

  public RemoteConfigSettingsProvider(ConfigModule module) {
    this.module = module;
  }

  @Override
  public final Object b() {
    return provideRemoteConfigSettings();
  }

  public static com.google.firebase.remoteconfig.f provideRemoteConfigSettings() {
    return a.b.f.a(
        ConfigModule.buildRemoteConfigSettings(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
