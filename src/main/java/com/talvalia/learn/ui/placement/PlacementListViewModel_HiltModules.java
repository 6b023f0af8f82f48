/*
 * Registers PlacementListViewModel in the view model multibinding maps under a lazy class key.
 * BindsModule maps the class to the injected instance, and KeyModule maps the same key to a true
 * flag. Both annotations must use the same class literal so the entries correspond.
 */
package com.talvalia.learn.ui.placement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlacementListViewModel_HiltModules {
  private PlacementListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the class key to the injected view model without extra construction code; the instance
     * comes from the PlacementListViewModel factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PlacementListViewModel.class)
    public abstract ViewModel binds(PlacementListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlacementListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
