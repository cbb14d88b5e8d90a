package com.obreza.tester.injection.modules;

/**
 * Each call returns the authorizeRequest interceptor via OkHttpModule.createAuthInterceptor().
 */
public final class AuthInterceptorProvider implements a.b.b_2 {
  private final OkHttpModule okHttpModule;

  public AuthInterceptorProvider(OkHttpModule okHttpModule) {
    this.okHttpModule = okHttpModule;
  }

  @Override
  public final Object b() {
    return (okhttp3.u) a.b.f.a(
        OkHttpModule.createAuthInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
