/*
 * Builds PlacementListViewModel objects from a placement API and the settings store. The factory
 * keeps one provider for each. get pulls a value from each provider in constructor order and
 * passes them to newInstance, which callers that already hold both dependencies can also use
 * directly.
 */
package com.talvalia.learn.ui.placement;

import com.talvalia.learn.data.local.datastore.SettingsDataStore;
import com.talvalia.learn.data.remote.api.PlacementApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlacementListViewModel_Factory implements Factory<PlacementListViewModel> {
  private final Provider<PlacementApi> apiProvider;

  private final Provider<SettingsDataStore> settingsProvider;

  public PlacementListViewModel_Factory(Provider<PlacementApi> apiProvider,
      Provider<SettingsDataStore> settingsProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PlacementListViewModel get() {
    // Both providers are resolved on every call. Whether two view models share an API or settings
    // instance therefore depends only on how those providers are scoped.
    return newInstance(apiProvider.get(), settingsProvider.get());
  }

  public static PlacementListViewModel_Factory create(Provider<PlacementApi> apiProvider,
      Provider<SettingsDataStore> settingsProvider) {
    return new PlacementListViewModel_Factory(apiProvider, settingsProvider);
  }

  public static PlacementListViewModel newInstance(PlacementApi api, SettingsDataStore settings) {
    return new PlacementListViewModel(api, settings);
  }
}
