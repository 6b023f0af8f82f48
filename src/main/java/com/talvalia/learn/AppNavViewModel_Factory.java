/*
 * Builds AppNavViewModel instances for Dagger. Five providers are held, and each get() pulls one
 * value from every provider in constructor order, then passes them to newInstance. create() is how
 * a component wires the providers in. newInstance can be called directly when the five
 * dependencies are already in hand, with no providers involved.
 */
package com.talvalia.learn;

import android.content.Context;

import com.talvalia.learn.data.local.datastore.SettingsDataStore;
import com.talvalia.learn.data.remote.TokenHolder;
import com.talvalia.learn.data.repository.AccessRepository;
import com.talvalia.learn.data.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppNavViewModel_Factory implements Factory<AppNavViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<ProfileRepository> profileRepoProvider;

  private final Provider<SettingsDataStore> settingsProvider;

  private final Provider<AccessRepository> accessProvider;

  private final Provider<TokenHolder> tokensProvider;

  public AppNavViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<SettingsDataStore> settingsProvider, Provider<AccessRepository> accessProvider,
      Provider<TokenHolder> tokensProvider) {
    this.appContextProvider = appContextProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.settingsProvider = settingsProvider;
    this.accessProvider = accessProvider;
    this.tokensProvider = tokensProvider;
  }

  @Override
  public AppNavViewModel get() {
    // Every request calls Provider.get() again, so each binding's scope decides whether a value is
    // new or shared. The argument order must match newInstance's parameters, or values of
    // different types would land in the wrong slots.
    return newInstance(appContextProvider.get(), profileRepoProvider.get(), settingsProvider.get(), accessProvider.get(), tokensProvider.get());
  }

  public static AppNavViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<SettingsDataStore> settingsProvider, Provider<AccessRepository> accessProvider,
      Provider<TokenHolder> tokensProvider) {
    return new AppNavViewModel_Factory(appContextProvider, profileRepoProvider, settingsProvider, accessProvider, tokensProvider);
  }

  public static AppNavViewModel newInstance(Context appContext, ProfileRepository profileRepo,
      SettingsDataStore settings, AccessRepository access, TokenHolder tokens) {
    return new AppNavViewModel(appContext, profileRepo, settings, access, tokens);
  }
}
