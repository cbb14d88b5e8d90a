/*
 * Wraps the com.google.a.f from gsonProvider in a new c.a.a.a_2 on each get() call.
 */
package com.obreza.tester.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GsonConverterFactoryProvider implements Factory {
  private final ConfigModule module;

  private final Provider<com.google.a.f> gsonProvider;

  public GsonConverterFactoryProvider(
      ConfigModule module, Provider<com.google.a.f> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final Object get() {
    com.google.a.f gson = gsonProvider.get();
    // A null from gsonProvider fails here with the message gson == null before c.a.a.a_2 is
    // constructed, rather than with the @Provides message.
    if (gson == null) {
      throw new NullPointerException("gson == null");
    }
    return Preconditions.checkNotNull(new c.a.a.a_2(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
