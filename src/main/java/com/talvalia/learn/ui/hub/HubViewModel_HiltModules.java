/*
 * Places HubViewModel in two Dagger multibound maps under its lazily resolved class key.
 * BindsModule binds that key to the HubViewModel instance as a ViewModel. KeyModule binds the same
 * key to the constant true; the outer class only groups the two modules.
 */
package com.talvalia.learn.ui.hub;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HubViewModel_HiltModules {
  private HubViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HubViewModel.class)
    public abstract ViewModel binds(HubViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HubViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
