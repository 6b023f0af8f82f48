/*
 * Wraps KeyModule's constant true for LessonHubViewModel as a Dagger Factory of Boolean. Both
 * get() and the static provide delegate to KeyModule.provide, and create hands out a single shared
 * instance.
 */
package com.talvalia.learn.ui.lesson;

import dagger.internal.Factory;

public final class LessonHubViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LessonHubViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LessonHubViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is created lazily on first use of create, and JVM class initialization
   * guarantees that it is built only once.
   */
  private static final class InstanceHolder {
    private static final LessonHubViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LessonHubViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
