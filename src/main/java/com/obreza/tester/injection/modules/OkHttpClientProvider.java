/*
 * Builds a new x client on each get() call from an okhttp3.c_2 cache, an okhttp3.a.a_2 logging
 * interceptor and an okhttp3.u auth interceptor. All three providers are resolved first. Then a
 * builder seeded from a default x is configured and passed to the constructor of the returned x.
 */
package com.obreza.tester.injection.modules;

import okhttp3.x;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OkHttpClientProvider implements Factory {
  private final OkHttpModule okHttpModule;

  private final Provider<okhttp3.c_2> cacheProvider;

  private final Provider<okhttp3.a.a_2> loggingInterceptorProvider;

  private final Provider<okhttp3.u> authInterceptorProvider;

  public OkHttpClientProvider(OkHttpModule okHttpModule,
      Provider<okhttp3.c_2> cacheProvider,
      Provider<okhttp3.a.a_2> loggingInterceptorProvider,
      Provider<okhttp3.u> authInterceptorProvider) {
    this.okHttpModule = okHttpModule;
    this.cacheProvider = cacheProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public final Object get() {
    okhttp3.c_2 cache = cacheProvider.get();
    okhttp3.a.a_2 loggingInterceptor = loggingInterceptorProvider.get();
    okhttp3.u authInterceptor = authInterceptorProvider.get();
    x defaultClient = new x();
    x.a_2 clientBuilder = new x.a_2(defaultClient);
    // j receives the provided cache and k is set to null before either interceptor is added.
    clientBuilder.j = cache;
    clientBuilder.k = null;
    // The auth interceptor is added before the logging one
    x.a_2 configuredBuilder = clientBuilder.a(authInterceptor).a(loggingInterceptor);
    return Preconditions.checkNotNull(
        new x(configuredBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
