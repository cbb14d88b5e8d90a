package com.obreza.tester.injection.modules;

import android.app.Application;

import java.util.Map;

/**
 * Provides the defaults map. A new map is built on every b() call.
 */
public final class DefaultValuesProvider implements a.b.b_2 {
  private final ConfigModule module;

  private final javax.a.a_2<android.app.Application> applicationProvider;

  public DefaultValuesProvider(
      ConfigModule module, javax.a.a_2<android.app.Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object b() {
    return provideDefaultValues(applicationProvider.b());
  }

  /**
   * Static, so the map can be built without a provider instance.
   */
  public static Map<String, Object> provideDefaultValues(Application application) {
    return a.b.f.a(
        ConfigModule.buildDefaultValues(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
