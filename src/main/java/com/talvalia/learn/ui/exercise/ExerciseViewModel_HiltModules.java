/*
 * Registers ExerciseViewModel in Dagger's multibinding maps under its class key. BindsModule binds
 * the view model as a ViewModel entry, and KeyModule adds a constant true entry for the same key.
 */
package com.talvalia.learn.ui.exercise;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExerciseViewModel_HiltModules {
  /**
   * The outer class only groups the two nested modules and cannot be instantiated.
   */
  private ExerciseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExerciseViewModel.class)
    public abstract ViewModel binds(ExerciseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExerciseViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
