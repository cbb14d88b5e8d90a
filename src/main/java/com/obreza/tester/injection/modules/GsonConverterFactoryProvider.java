package com.obreza.tester.injection.modules;

/**
 * Wraps the gson from gsonProvider in a new c.a.a.a_2 on each call.
 */
public final class GsonConverterFactoryProvider implements a.b.b_2 {
  private final ConfigModule module;

  private final javax.a.a_2<com.google.a.f> gsonProvider;

  public GsonConverterFactoryProvider(
      ConfigModule module, javax.a.a_2<com.google.a.f> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final Object b() {
    com.google.a.f gson = gsonProvider.b();
    // Fails with its own message before c.a.a.a_2 is constructed from a null gson.
    if (gson == null) {
      throw new NullPointerException("gson == null");
    }
    return (c.a.a.a_2) a.b.f.a(new c.a.a.a_2(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
