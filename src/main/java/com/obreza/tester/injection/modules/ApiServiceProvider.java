/*
 * Returns a new java.lang.reflect.Proxy implementing ApiService on each get() call. Before
 * building it, ApiService.class is passed through c.o.a, and when flag f of the object from
 * retrofitProvider is set, ApiService's declared methods are walked first. Every call on the
 * returned service goes to an m$1 handler holding that object and the interface.
 */
package com.obreza.tester.injection.modules;

import c.m$1;

import com.obreza.tester.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ApiServiceProvider implements Factory {
  private final ConfigModule module;

  private final Provider<c.m> retrofitProvider;

  public ApiServiceProvider(ConfigModule module, Provider<c.m> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final Object get() {
    c.m retrofit = retrofitProvider.get();
    c.o.a(ApiService.class);
    // Optionally loads every service method up front before the proxy is built
    if (retrofit.f) {
      c.j platform = c.j.a();
      for (Method method : ApiService.class.getDeclaredMethods()) {
        // Methods for which platform.a returns true are skipped; each other declared method goes
        // to retrofit.a.
        if (!platform.a(method)) {
          retrofit.a(method);
        }
      }
    }
    return Preconditions.checkNotNull((ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
        new Class[]{ApiService.class}, new m$1(retrofit, ApiService.class)),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
