/*
 * Declares the application component, which injects ApiApplication. DaggerAppComponent implements
 * it, and its builder takes the Application before build().
 */
package com.obreza.tester.di;

import android.app.Application;

import com.obreza.tester.application.ApiApplication;

public interface AppComponent extends a.a.b_2<a.a.c_2> {
  @Override
  void a(Object app);

  void injectApplication(ApiApplication app);

  interface AppComponentBuilder {
    AppComponentBuilder application(Application app);
    AppComponent build();
  }
}
