/*
 * Registers RedeemCodeViewModel in Dagger's map multibindings under its class key. BindsModule
 * supplies the view model typed as ViewModel, and KeyModule supplies a true value for the same
 * key.
 */
package com.talvalia.learn.ui.components;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RedeemCodeViewModel_HiltModules {
  private RedeemCodeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RedeemCodeViewModel.class)
    public abstract ViewModel binds(RedeemCodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The method is static, so Dagger can call it without a KeyModule instance; the module's
     * constructor is private.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RedeemCodeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
