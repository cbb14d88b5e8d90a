package com.obreza.tester.injection.modules;

import android.app.Application;

import com.obreza.tester.util.NotificationHelper;

import okhttp3.x;

/**
 * Provides a NotificationHelper built from the Application and the x client. A new one is made on
 * each call.
 */
public final class DataRepositoryProvider implements a.b.b_2 {
  private final ConfigModule module;

  private final javax.a.a_2<Application> applicationProvider;

  private final javax.a.a_2<x> okHttpClientProvider;

  public DataRepositoryProvider(
      ConfigModule module,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<x> okHttpClientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public final Object b() {
    // Both dependencies are fetched before construction, the application first.
    Application application = applicationProvider.b();
    x okHttpClient = okHttpClientProvider.b();
    return (NotificationHelper) a.b.f.a(
        new NotificationHelper(application, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
