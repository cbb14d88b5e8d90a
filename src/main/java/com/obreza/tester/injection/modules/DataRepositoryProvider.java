/*
 * Dagger factory that builds a new NotificationHelper from the Application and the x instance
 * supplied by its two providers. Both are fetched, in that order, before construction on every
 * get() call. Despite the class name, the object returned is a NotificationHelper.
 */
package com.obreza.tester.injection.modules;

import android.app.Application;

import com.obreza.tester.util.NotificationHelper;

import okhttp3.x;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataRepositoryProvider implements Factory {
  private final ConfigModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<x> okHttpClientProvider;

  public DataRepositoryProvider(
      ConfigModule module,
      Provider<Application> applicationProvider,
      Provider<x> okHttpClientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public final Object get() {
    Application application = applicationProvider.get();
    x okHttpClient = okHttpClientProvider.get();
    return Preconditions.checkNotNull(
        new NotificationHelper(application, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
