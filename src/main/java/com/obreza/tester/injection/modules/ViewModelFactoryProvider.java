package com.obreza.tester.injection.modules;

import androidx.lifecycle.ViewModelProvider;

import com.obreza.tester.viewmodel.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides a ViewModelFactory, exposed as ViewModelProvider.Factory. It is built from the subcomponent builder.
 */
public final class ViewModelFactoryProvider implements Factory {
  private final ConfigModule module;

  private final Provider<com.obreza.tester.di.ViewModelSubcomponent.ViewModelSubcomponentBuilder> subcomponentBuilderProvider;

  public ViewModelFactoryProvider(ConfigModule module, 
      Provider<com.obreza.tester.di.ViewModelSubcomponent.ViewModelSubcomponentBuilder> subcomponentBuilderProvider) {
    this.module = module;
    this.subcomponentBuilderProvider = subcomponentBuilderProvider;
  }

  @Override
  public final Object get() {
    // build() runs once per get() call, before the factory is constructed.
    com.obreza.tester.di.ViewModelSubcomponent.ViewModelSubcomponentBuilder subcomponentBuilder = subcomponentBuilderProvider.get();
    return Preconditions.checkNotNull(
        new ViewModelFactory(subcomponentBuilder.build()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
