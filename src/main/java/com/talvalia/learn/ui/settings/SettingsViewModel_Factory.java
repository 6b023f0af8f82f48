/*
 * Builds SettingsViewModel instances for Dagger from four providers: the settings store, the
 * access and auth repositories, and a Context. get() reads each provider and hands the values to
 * newInstance, which calls the constructor. create() is the static entry point that wraps the
 * providers in a new factory.
 */
package com.talvalia.learn.ui.settings;

import android.content.Context;

import com.talvalia.learn.data.local.datastore.SettingsDataStore;
import com.talvalia.learn.data.repository.AccessRepository;
import com.talvalia.learn.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<SettingsDataStore> settingsProvider;

  private final Provider<AccessRepository> accessProvider;

  private final Provider<AuthRepository> authProvider;

  private final Provider<Context> contextProvider;

  public SettingsViewModel_Factory(Provider<SettingsDataStore> settingsProvider,
      Provider<AccessRepository> accessProvider, Provider<AuthRepository> authProvider,
      Provider<Context> contextProvider) {
    this.settingsProvider = settingsProvider;
    this.accessProvider = accessProvider;
    this.authProvider = authProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Values are read from the providers only when get() runs, in constructor order (settings,
   * access, auth, context). Every call builds a fresh SettingsViewModel, so two calls never return
   * the same object.
   */
  @Override
  public SettingsViewModel get() {
    return newInstance(settingsProvider.get(), accessProvider.get(), authProvider.get(), contextProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<SettingsDataStore> settingsProvider,
      Provider<AccessRepository> accessProvider, Provider<AuthRepository> authProvider,
      Provider<Context> contextProvider) {
    return new SettingsViewModel_Factory(settingsProvider, accessProvider, authProvider, contextProvider);
  }

  public static SettingsViewModel newInstance(SettingsDataStore settings, AccessRepository access,
      AuthRepository auth, Context context) {
    return new SettingsViewModel(settings, access, auth, context);
  }
}
