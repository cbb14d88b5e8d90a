package com.obreza.tester.injection.modules;

/**
 * Each call creates a new interceptor through OkHttpModule.createLoggingInterceptor().
 */
public final class LoggingInterceptorProvider implements a.b.b_2 {
  private final OkHttpModule okHttpModule;

  public LoggingInterceptorProvider(OkHttpModule okHttpModule) {
    this.okHttpModule = okHttpModule;
  }

  @Override
  public final Object b() {
    return (okhttp3.a.a_2) a.b.f.a(
        OkHttpModule.createLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
