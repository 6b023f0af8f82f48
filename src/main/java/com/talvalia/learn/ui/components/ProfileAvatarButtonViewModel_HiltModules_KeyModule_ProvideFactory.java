/*
 * Wraps KeyModule.provide as a Factory<Boolean>. The create method returns one shared instance
 * that InstanceHolder builds on first use. Both get and the static provide delegate to
 * KeyModule.provide, so the result is always true.
 */
package com.talvalia.learn.ui.components;

import dagger.internal.Factory;

public final class ProfileAvatarButtonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileAvatarButtonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileAvatarButtonViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ProfileAvatarButtonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileAvatarButtonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
