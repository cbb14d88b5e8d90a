/*
 * Returns the HttpCache subdirectory of the Application's cache directory, creating it on demand.
 */
package com.obreza.tester.injection.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.io.File;

public final class HttpCacheFileProvider implements Factory {
  private final OkHttpModule okHttpModule;

  private final Provider<Application> applicationProvider;

  public HttpCacheFileProvider(OkHttpModule okHttpModule,
      Provider<Application> applicationProvider) {
    this.okHttpModule = okHttpModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    Application application = applicationProvider.get();
    File file = new File(application.getCacheDir(), "HttpCache");
    // The boolean from mkdirs is ignored: it is false both when the directory already exists and
    // when creation fails, and in either case the same File is returned.
    file.mkdirs();
    return Preconditions.checkNotNull(
        file,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
