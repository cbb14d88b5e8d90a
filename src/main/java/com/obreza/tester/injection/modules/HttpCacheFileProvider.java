package com.obreza.tester.injection.modules;

import android.app.Application;

import java.io.File;

public final class HttpCacheFileProvider implements a.b.b_2 {
  private final OkHttpModule okHttpModule;

  private final javax.a.a_2<Application> applicationProvider;

  public HttpCacheFileProvider(OkHttpModule okHttpModule,
      javax.a.a_2<Application> applicationProvider) {
    this.okHttpModule = okHttpModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object b() {
    Application application = applicationProvider.b();
    File file = new File(application.getCacheDir(), "HttpCache");
    // The mkdirs() result is ignored. The File is returned whether the directory existed, was
    // created, or could not be made.
    file.mkdirs();
    return (File) a.b.f.a(
        file,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
