/*
 * Supplies the boolean for KeyModule's ReminderViewModel map entry by delegating to
 * KeyModule.provide(), which always returns true.
 */
package com.talvalia.learn.ui.reminder;

import dagger.internal.Factory;

public final class ReminderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReminderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReminderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the shared instance until create() first touches it; the
   * factory has no fields, so one instance serves every caller.
   */
  private static final class InstanceHolder {
    private static final ReminderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReminderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
