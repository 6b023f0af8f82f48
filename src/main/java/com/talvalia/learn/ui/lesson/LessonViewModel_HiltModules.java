/*
 * Adds LessonViewModel to two Dagger multibound maps under its lazily resolved class key.
 * BindsModule binds that key to the LessonViewModel instance as a ViewModel. KeyModule binds the
 * same key to the constant true, while the outer class merely groups the two modules.
 */
package com.talvalia.learn.ui.lesson;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LessonViewModel_HiltModules {
  private LessonViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LessonViewModel.class)
    public abstract ViewModel binds(LessonViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LessonViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
