package com.obreza.tester.injection.modules;

import okhttp3.x;

public final class OkHttpClientProvider implements a.b.b_2 {
  private final OkHttpModule okHttpModule;

  private final javax.a.a_2<okhttp3.c_2> cacheProvider;

  private final javax.a.a_2<okhttp3.a.a_2> loggingInterceptorProvider;

  private final javax.a.a_2<okhttp3.u> authInterceptorProvider;

  public OkHttpClientProvider(OkHttpModule okHttpModule,
      javax.a.a_2<okhttp3.c_2> cacheProvider,
      javax.a.a_2<okhttp3.a.a_2> loggingInterceptorProvider,
      javax.a.a_2<okhttp3.u> authInterceptorProvider) {
    this.okHttpModule = okHttpModule;
    this.cacheProvider = cacheProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public final Object b() {
    okhttp3.c_2 cache = cacheProvider.b();
    okhttp3.a.a_2 loggingInterceptor = loggingInterceptorProvider.b();
    okhttp3.u authInterceptor = authInterceptorProvider.b();
    // A default x is built first, so the builder starts from its settings.
    x defaultClient = new x();
    x.a_2 clientBuilder = new x.a_2(defaultClient);
    // The provided cache goes into j, and k is set to null at the same time.
    clientBuilder.j = cache;
    clientBuilder.k = null;
    // The auth interceptor is added before the logging one
    x.a_2 configuredBuilder = clientBuilder.a(authInterceptor).a(loggingInterceptor);
    return (x) a.b.f.a(
        new x(configuredBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
