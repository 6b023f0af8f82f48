/*
 * Builds PlacementTestViewModel objects from the placement API and the settings store. create
 * stores two providers, get resolves them in constructor order, and newInstance performs the
 * construction. newInstance can also be used directly when both dependencies are already
 * available.
 */
package com.talvalia.learn.ui.placement;

import com.talvalia.learn.data.local.datastore.SettingsDataStore;
import com.talvalia.learn.data.remote.api.PlacementApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlacementTestViewModel_Factory implements Factory<PlacementTestViewModel> {
  private final Provider<PlacementApi> apiProvider;

  private final Provider<SettingsDataStore> settingsProvider;

  public PlacementTestViewModel_Factory(Provider<PlacementApi> apiProvider,
      Provider<SettingsDataStore> settingsProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PlacementTestViewModel get() {
    // A new view model is built on every call. The API and settings values are as fresh or as
    // shared as their providers' scoping makes them.
    return newInstance(apiProvider.get(), settingsProvider.get());
  }

  public static PlacementTestViewModel_Factory create(Provider<PlacementApi> apiProvider,
      Provider<SettingsDataStore> settingsProvider) {
    return new PlacementTestViewModel_Factory(apiProvider, settingsProvider);
  }

  public static PlacementTestViewModel newInstance(PlacementApi api, SettingsDataStore settings) {
    return new PlacementTestViewModel(api, settings);
  }
}
