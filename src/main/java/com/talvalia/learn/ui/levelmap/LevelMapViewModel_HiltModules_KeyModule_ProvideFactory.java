/*
 * Exposes KeyModule's constant true flag as a Factory. create always returns the one instance held
 * by InstanceHolder, and get boxes the same constant on every call.
 */
package com.talvalia.learn.ui.levelmap;

import dagger.internal.Factory;

public final class LevelMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LevelMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LevelMapViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded on first use of INSTANCE, so the single factory is built lazily and
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final LevelMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LevelMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
