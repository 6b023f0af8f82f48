/*
 * Exposes KeyModule's constant true flag through a Factory. create returns one shared instance
 * from the holder class, and get returns the same boxed constant on every call.
 */
package com.talvalia.learn.ui.placement;

import dagger.internal.Factory;

public final class PlacementTestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlacementTestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlacementTestViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class loading of this holder guarantees INSTANCE is created once, and only when create is
   * first called.
   */
  private static final class InstanceHolder {
    private static final PlacementTestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlacementTestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
