/*
 * Supplies ExerciseViewModel's KeyModule value as a shared Factory<Boolean>. Both get and provide
 * forward to KeyModule.provide.
 */
package com.talvalia.learn.ui.exercise;

import dagger.internal.Factory;

public final class ExerciseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is boxed into a Boolean to meet the Factory<Boolean> contract.
    return provide();
  }

  public static ExerciseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExerciseViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ExerciseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExerciseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
