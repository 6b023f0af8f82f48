/*
 * Builds ReminderViewModel instances for Dagger. The factory keeps providers for the settings
 * store and a Context, and each get() call reads both and passes them to newInstance, which runs
 * the constructor.
 */
package com.talvalia.learn.ui.reminder;

import android.content.Context;

import com.talvalia.learn.data.local.datastore.SettingsDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReminderViewModel_Factory implements Factory<ReminderViewModel> {
  private final Provider<SettingsDataStore> settingsProvider;

  private final Provider<Context> contextProvider;

  public ReminderViewModel_Factory(Provider<SettingsDataStore> settingsProvider,
      Provider<Context> contextProvider) {
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Providers are read here, not in the constructor, so dependencies resolve only when a view
   * model is requested; every call builds a new ReminderViewModel.
   */
  @Override
  public ReminderViewModel get() {
    return newInstance(settingsProvider.get(), contextProvider.get());
  }

  public static ReminderViewModel_Factory create(Provider<SettingsDataStore> settingsProvider,
      Provider<Context> contextProvider) {
    return new ReminderViewModel_Factory(settingsProvider, contextProvider);
  }

  public static ReminderViewModel newInstance(SettingsDataStore settings, Context context) {
    return new ReminderViewModel(settings, context);
  }
}
