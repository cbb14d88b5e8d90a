/*
 * Dagger factory returning OkHttpModule.createAuthInterceptor(), which sets an Authorization
 * header on each request. Preconditions.checkNotNull turns a null result into a
 * NullPointerException with the @Provides message.
 */
package com.obreza.tester.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthInterceptorProvider implements Factory {
  private final OkHttpModule okHttpModule;

  public AuthInterceptorProvider(OkHttpModule okHttpModule) {
    this.okHttpModule = okHttpModule;
  }

  @Override
  public final Object get() {
    return Preconditions.checkNotNull(
        OkHttpModule.createAuthInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
