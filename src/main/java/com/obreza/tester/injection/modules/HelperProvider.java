/*
 * Dagger factory that returns a newly constructed DialogHelper on each get() call; no arguments or
 * module state feed into it.
 */
package com.obreza.tester.injection.modules;

import com.obreza.tester.util.DialogHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelperProvider implements Factory {
  private final ConfigModule module;

  public HelperProvider(ConfigModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return Preconditions.checkNotNull(
        new DialogHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
