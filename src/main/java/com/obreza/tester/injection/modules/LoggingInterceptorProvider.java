/*
 * Dagger factory returning OkHttpModule.createLoggingInterceptor(), whose messages go through
 * OkHttpModule.logMessage; a null result raises NullPointerException with the @Provides message.
 */
package com.obreza.tester.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingInterceptorProvider implements Factory {
  private final OkHttpModule okHttpModule;

  public LoggingInterceptorProvider(OkHttpModule okHttpModule) {
    this.okHttpModule = okHttpModule;
  }

  @Override
  public final Object get() {
    return Preconditions.checkNotNull(
        OkHttpModule.createLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
