/*
 * Exposes RedeemCodeViewModel's KeyModule.provide as a shared Factory<Boolean>, whose get always
 * yields true.
 */
package com.talvalia.learn.ui.components;

import dagger.internal.Factory;

public final class RedeemCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RedeemCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RedeemCodeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holding INSTANCE in this nested class defers its creation until create first reads it. Class
   * initialization then makes sure it is built only once.
   */
  private static final class InstanceHolder {
    private static final RedeemCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RedeemCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
