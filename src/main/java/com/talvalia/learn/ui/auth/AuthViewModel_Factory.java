/*
 * Creates AuthViewModel objects from two providers, one for AuthRepository and one for
 * SettingsDataStore. The get method resolves both and passes them to newInstance in constructor
 * order: first the auth repository, then the settings store.
 */
package com.talvalia.learn.ui.auth;

import com.talvalia.learn.data.local.datastore.SettingsDataStore;
import com.talvalia.learn.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<AuthRepository> authProvider;

  private final Provider<SettingsDataStore> settingsProvider;

  public AuthViewModel_Factory(Provider<AuthRepository> authProvider,
      Provider<SettingsDataStore> settingsProvider) {
    this.authProvider = authProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AuthViewModel get() {
    // Both providers are queried again on every get. Each new view model receives whatever
    // instances the bindings' scopes supply, either shared or fresh.
    return newInstance(authProvider.get(), settingsProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<AuthRepository> authProvider,
      Provider<SettingsDataStore> settingsProvider) {
    return new AuthViewModel_Factory(authProvider, settingsProvider);
  }

  public static AuthViewModel newInstance(AuthRepository auth, SettingsDataStore settings) {
    return new AuthViewModel(auth, settings);
  }
}
