/*
 * Assembles a c.m on each get() call from the x client, the c.a.a.a_2 converter factory and the
 * baseurl string read from remote config. The string is parsed with okhttp3.t.e and checked. Then
 * the fields of a c.m.a_2 builder are read back to choose the call factory, executor, adapter
 * factories and converter factories passed to the c.m constructor.
 */
package com.obreza.tester.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.x;

public final class RetrofitProvider implements Factory {
  private final ConfigModule module;

  private final Provider<x> okHttpClientProvider;

  private final Provider<c.a.a.a_2> converterFactoryProvider;

  private final Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider;

  public RetrofitProvider(
      ConfigModule module,
      Provider<x> okHttpClientProvider,
      Provider<c.a.a.a_2> converterFactoryProvider,
      Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public final Object get() {
    x okHttpClient = okHttpClientProvider.get();
    c.a.a.a_2 converterFactory = converterFactoryProvider.get();
    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = remoteConfigProvider.get();
    c.m.a_2 builder = new c.m.a_2();
    // The client passes through c.o.a twice, with the messages client == null and factory == null,
    // and is cast to okhttp3.e.a_2; an x that is not of that type would throw ClassCastException.
    builder.b = c.o.a((okhttp3.e.a_2) c.o.a(okHttpClient, "client == null"), "factory == null");
    // The base URL comes from remote config and must be valid and end in a slash
    String baseUrl = remoteConfig.getString("baseurl");
    c.o.a(baseUrl, "baseUrl == null");
    okhttp3.t httpUrl = okhttp3.t.e(baseUrl);
    // A null from okhttp3.t.e is reported as IllegalArgumentException with the text Illegal URL:
    // followed by the string.
    if (httpUrl == null) {
      throw new IllegalArgumentException("Illegal URL: ".concat(String.valueOf(baseUrl)));
    }
    c.o.a(httpUrl, "baseUrl == null");
    List<String> pathSegments = httpUrl.d;
    // Only a last entry of httpUrl.d equal to the empty string passes; an empty d list would
    // instead throw IndexOutOfBoundsException.
    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
      throw new IllegalArgumentException("baseUrl must end in /: ".concat(String.valueOf(httpUrl)));
    }
    builder.c_4 = httpUrl;
    builder.d.add(c.o.a(converterFactory, "factory == null"));
    if (builder.c_4 == null) {
      throw new IllegalStateException("Base URL required.");
    }
    okhttp3.e.a_2 builderCallFactory = builder.b;
    okhttp3.e.a_2 callFactory = builderCallFactory == null ? new x() : builderCallFactory;
    Executor builderExecutor = builder.f;
    // A null f falls back to builder.a.b(); the chosen executor is also given to builder.a.a for
    // the adapter factory appended after the builder's own e entries.
    Executor executor = builderExecutor == null ? builder.a.b() : builderExecutor;
    List adapterFactories = new ArrayList<>(builder.e);
    adapterFactories.add(builder.a.a(executor));
    List converterFactories = new ArrayList<>(builder.d.size() + 1);
    // c.a_2 is placed ahead of the d entries, so the list is c.a_2 followed by converterFactory.
    converterFactories.add(new c.a_2());
    converterFactories.addAll(builder.d);
    // Both lists are local ArrayList copies wrapped with Collections.unmodifiableList, so later
    // changes to builder.d or builder.e do not reach the c.m.
    return Preconditions.checkNotNull(new c.m(callFactory, builder.c_4, Collections.unmodifiableList(converterFactories),
        Collections.unmodifiableList(adapterFactories), executor, builder.g),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
