/*
 * Registers LevelMapViewModel in the view model multibinding maps under a lazy class key.
 * BindsModule puts the injected instance into a map keyed by class, and KeyModule puts a true flag
 * into a second map under the same key. Both annotations must name the same class literal, or the
 * two entries will not line up.
 */
package com.talvalia.learn.ui.levelmap;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LevelMapViewModel_HiltModules {
  private LevelMapViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding adds no construction logic of its own; the instance comes from whatever the
     * graph uses to build LevelMapViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LevelMapViewModel.class)
    public abstract ViewModel binds(LevelMapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LevelMapViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
