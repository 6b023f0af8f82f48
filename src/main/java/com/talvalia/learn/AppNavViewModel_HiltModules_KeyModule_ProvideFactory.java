/*
 * Supplies the KeyModule flag as a Factory. get() and the static provide() both delegate to
 * KeyModule.provide(). create() returns one shared instance, held in a nested holder class that
 * the JVM initializes on first use.
 */
package com.talvalia.learn;

import dagger.internal.Factory;

public final class AppNavViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppNavViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppNavViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AppNavViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppNavViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
