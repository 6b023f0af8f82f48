/*
 * Registers PlacementTestViewModel in the view model multibinding maps under a lazy class key.
 * BindsModule contributes the injected instance, and KeyModule contributes a true flag under the
 * same key. Both annotations must reference the same class so the two map entries match.
 */
package com.talvalia.learn.ui.placement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlacementTestViewModel_HiltModules {
  private PlacementTestViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds no construction logic of its own; the PlacementTestViewModel factory supplies the bound
     * instance.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PlacementTestViewModel.class)
    public abstract ViewModel binds(PlacementTestViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlacementTestViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
