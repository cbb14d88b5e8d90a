/*
 * Dagger factory that passes the File from cacheDirProvider to a new okhttp3.c_2 on every get()
 * call. OkHttpClientProvider takes a provider of this same type and stores its value in its client
 * builder's j field.
 */
package com.obreza.tester.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.io.File;

public final class CacheProvider implements Factory {
  private final OkHttpModule okHttpModule;

  private final Provider<File> cacheDirProvider;

  public CacheProvider(OkHttpModule okHttpModule, Provider<File> cacheDirProvider) {
    this.okHttpModule = okHttpModule;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public final Object get() {
    File cacheDirectory = cacheDirProvider.get();
    return Preconditions.checkNotNull(
        new okhttp3.c_2(cacheDirectory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
