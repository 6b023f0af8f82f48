/*
 * Registers ReminderViewModel in two Dagger map multibindings keyed by its class. KeyModule adds
 * the constant true to a class-to-boolean map, and BindsModule adds the injected instance, typed
 * as ViewModel, to a class-to-ViewModel map.
 */
package com.talvalia.learn.ui.reminder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReminderViewModel_HiltModules {
  private ReminderViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReminderViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReminderViewModel.class)
    public abstract ViewModel binds(ReminderViewModel vm);
  }
}
