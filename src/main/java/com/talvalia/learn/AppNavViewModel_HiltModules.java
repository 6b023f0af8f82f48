/*
 * Registers AppNavViewModel for Hilt's view-model lookup in two halves. BindsModule puts the
 * instance into a ViewModel map keyed by class. KeyModule puts a true flag under that same lazy
 * class key.
 */
package com.talvalia.learn;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppNavViewModel_HiltModules {
  private AppNavViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AppNavViewModel.class)
    public abstract ViewModel binds(AppNavViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppNavViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
