/*
 * Registers ProfileSetupViewModel in the view model multibinding maps under a lazy class key.
 * BindsModule maps the key to the injected instance, and KeyModule maps the same key to a true
 * flag. Both annotations need the same class literal for the entries to correspond.
 */
package com.talvalia.learn.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileSetupViewModel_HiltModules {
  private ProfileSetupViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Only links the class key to the injected instance; construction happens in the
     * ProfileSetupViewModel factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProfileSetupViewModel.class)
    public abstract ViewModel binds(ProfileSetupViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileSetupViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
