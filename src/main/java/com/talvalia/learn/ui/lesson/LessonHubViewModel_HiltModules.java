/*
 * Puts LessonHubViewModel into two Dagger multibound maps under its lazily resolved class key.
 * BindsModule binds the key to the LessonHubViewModel instance as a ViewModel. KeyModule binds the
 * same key to the constant true, and the outer class only holds the two modules.
 */
package com.talvalia.learn.ui.lesson;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LessonHubViewModel_HiltModules {
  private LessonHubViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LessonHubViewModel.class)
    public abstract ViewModel binds(LessonHubViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LessonHubViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
