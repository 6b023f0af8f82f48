/*
 * Builds HubViewModel instances for Dagger from providers for the profile repository, the settings
 * data store and the quotes repository. The constructor or the static create method only stores
 * the providers. Each get() call reads one value from each provider and hands them to newInstance,
 * which invokes the HubViewModel constructor, so every call yields a new view model.
 */
package com.talvalia.learn.ui.hub;

import com.talvalia.learn.data.local.datastore.SettingsDataStore;
import com.talvalia.learn.data.repository.ProfileRepository;
import com.talvalia.learn.data.repository.QuotesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HubViewModel_Factory implements Factory<HubViewModel> {
  private final Provider<ProfileRepository> profileRepoProvider;

  private final Provider<SettingsDataStore> settingsProvider;

  private final Provider<QuotesRepository> quotesRepoProvider;

  public HubViewModel_Factory(Provider<ProfileRepository> profileRepoProvider,
      Provider<SettingsDataStore> settingsProvider,
      Provider<QuotesRepository> quotesRepoProvider) {
    this.profileRepoProvider = profileRepoProvider;
    this.settingsProvider = settingsProvider;
    this.quotesRepoProvider = quotesRepoProvider;
  }

  @Override
  public HubViewModel get() {
    // Argument order must match newInstance, which is profile repository, then settings, then
    // quotes repository; reordering the three providers here would not compile, because their
    // types differ.
    return newInstance(profileRepoProvider.get(), settingsProvider.get(), quotesRepoProvider.get());
  }

  public static HubViewModel_Factory create(Provider<ProfileRepository> profileRepoProvider,
      Provider<SettingsDataStore> settingsProvider,
      Provider<QuotesRepository> quotesRepoProvider) {
    return new HubViewModel_Factory(profileRepoProvider, settingsProvider, quotesRepoProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies and do not need
   * providers.
   */
  public static HubViewModel newInstance(ProfileRepository profileRepo, SettingsDataStore settings,
      QuotesRepository quotesRepo) {
    return new HubViewModel(profileRepo, settings, quotesRepo);
  }
}
