/*
 * Creates RedeemCodeViewModel objects from three providers: PurchaseApi, AccessRepository and
 * SettingsDataStore. The get method resolves each of them and passes the results to newInstance,
 * which calls the constructor with the arguments in that same order.
 */
package com.talvalia.learn.ui.components;

import com.talvalia.learn.data.local.datastore.SettingsDataStore;
import com.talvalia.learn.data.remote.api.PurchaseApi;
import com.talvalia.learn.data.repository.AccessRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemCodeViewModel_Factory implements Factory<RedeemCodeViewModel> {
  private final Provider<PurchaseApi> purchaseApiProvider;

  private final Provider<AccessRepository> accessProvider;

  private final Provider<SettingsDataStore> settingsProvider;

  public RedeemCodeViewModel_Factory(Provider<PurchaseApi> purchaseApiProvider,
      Provider<AccessRepository> accessProvider, Provider<SettingsDataStore> settingsProvider) {
    this.purchaseApiProvider = purchaseApiProvider;
    this.accessProvider = accessProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RedeemCodeViewModel get() {
    // The providers are resolved left to right on every get call. Each new view model therefore
    // receives whatever instances the providers' scopes hand out at that time.
    return newInstance(purchaseApiProvider.get(), accessProvider.get(), settingsProvider.get());
  }

  public static RedeemCodeViewModel_Factory create(Provider<PurchaseApi> purchaseApiProvider,
      Provider<AccessRepository> accessProvider, Provider<SettingsDataStore> settingsProvider) {
    return new RedeemCodeViewModel_Factory(purchaseApiProvider, accessProvider, settingsProvider);
  }

  /**
   * This method takes dependencies that are already resolved, so callers can build the view model
   * without going through any providers.
   */
  public static RedeemCodeViewModel newInstance(PurchaseApi purchaseApi, AccessRepository access,
      SettingsDataStore settings) {
    return new RedeemCodeViewModel(purchaseApi, access, settings);
  }
}
