package com.obreza.tester.injection.modules;

import com.obreza.tester.util.DialogHelper;

/**
 * Provides a new DialogHelper on each call. It takes no dependencies.
 */
public final class HelperProvider implements a.b.b_2 {
  private final ConfigModule module;

  public HelperProvider(ConfigModule module) {
    this.module = module;
  }

  @Override
  public final Object b() {
    return (DialogHelper) a.b.f.a(
        new DialogHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
