package com.obreza.tester.injection.modules;

import java.io.File;

/**
 * Builds a c_2 from the cache directory alone, a new one on each call.
 */
public final class CacheProvider implements a.b.b_2 {
  private final OkHttpModule okHttpModule;

  private final javax.a.a_2<File> cacheDirProvider;

  public CacheProvider(OkHttpModule okHttpModule, javax.a.a_2<File> cacheDirProvider) {
    this.okHttpModule = okHttpModule;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public final Object b() {
    File cacheDirectory = cacheDirProvider.b();
    return (okhttp3.c_2) a.b.f.a(
        new okhttp3.c_2(cacheDirectory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
