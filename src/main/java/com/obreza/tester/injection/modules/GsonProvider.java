package com.obreza.tester.injection.modules;

/**
 * Each b() call builds a fresh instance through ConfigModule.buildGson().
 */
public final class GsonProvider implements a.b.b_2 {
  private final ConfigModule module;

  public GsonProvider(ConfigModule module) {
    this.module = module;
  }

  @Override
  public final Object b() {
    return provideGson();
  }

  public static com.google.a.f provideGson() {
    return a.b.f.a(
        ConfigModule.buildGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
