/*
 * Adds ProfileAvatarButtonViewModel to two Dagger multibinding maps, both keyed by its class.
 * BindsModule exposes the view model as a ViewModel entry, and KeyModule contributes a fixed true
 * value.
 */
package com.talvalia.learn.ui.components;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileAvatarButtonViewModel_HiltModules {
  private ProfileAvatarButtonViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileAvatarButtonViewModel.class)
    public abstract ViewModel binds(ProfileAvatarButtonViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileAvatarButtonViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
