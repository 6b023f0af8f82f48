/*
 * Wraps KeyModule's constant true flag in a Factory. create returns a single shared instance from
 * the holder class, and get returns the same boxed value each time.
 */
package com.talvalia.learn.ui.placement;

import dagger.internal.Factory;

public final class PlacementListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlacementListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlacementListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loading this nested class on first access initialises INSTANCE exactly once, which makes
   * create lazy without any locking.
   */
  private static final class InstanceHolder {
    private static final PlacementListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlacementListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
