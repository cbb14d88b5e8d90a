package com.obreza.tester.injection.modules;

import androidx.lifecycle.ViewModelProvider;

import com.obreza.tester.viewmodel.ViewModelFactory;

/**
 * Provides a ViewModelFactory, exposed as ViewModelProvider.Factory. It is built from the subcomponent builder.
 */
public final class ViewModelFactoryProvider implements a.b.b_2 {
  private final ConfigModule module;

  private final javax.a.a_2<com.obreza.tester.di.ViewModelSubcomponent.ViewModelSubcomponentBuilder> sourceProvider;

  public ViewModelFactoryProvider(ConfigModule module, 
      javax.a.a_2<com.obreza.tester.di.ViewModelSubcomponent.ViewModelSubcomponentBuilder> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public final Object b() {
    // build() runs once per b() call, before the factory is constructed.
    com.obreza.tester.di.ViewModelSubcomponent.ViewModelSubcomponentBuilder mainActivitySubcomponentBuilder = sourceProvider.b();
    return (ViewModelProvider.Factory) a.b.f.a(
        new ViewModelFactory(mainActivitySubcomponentBuilder.build()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
