/*
 * Builds ProfileViewModel objects from seven providers: profile, progress, streak, content,
 * settings, the purchase API and access. create only stores the providers. get resolves all seven
 * in constructor order and passes them to newInstance, which performs the construction. Each get
 * therefore yields a new view model, and any sharing of dependencies comes from the providers'
 * scoping, not from this factory.
 */
package com.talvalia.learn.ui.profile;

import com.talvalia.learn.data.local.datastore.SettingsDataStore;
import com.talvalia.learn.data.remote.api.PurchaseApi;
import com.talvalia.learn.data.repository.AccessRepository;
import com.talvalia.learn.data.repository.ContentRepository;
import com.talvalia.learn.data.repository.ProfileRepository;
import com.talvalia.learn.data.repository.ProgressRepository;
import com.talvalia.learn.data.repository.StreakRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * None of the seven providers is touched before get, so creating the factory does not build any
   * repository or API client.
   */
  private final Provider<ProfileRepository> profileRepoProvider;

  private final Provider<ProgressRepository> progressRepoProvider;

  private final Provider<StreakRepository> streakRepoProvider;

  private final Provider<ContentRepository> contentProvider;

  private final Provider<SettingsDataStore> settingsProvider;

  private final Provider<PurchaseApi> purchaseApiProvider;

  private final Provider<AccessRepository> accessProvider;

  public ProfileViewModel_Factory(Provider<ProfileRepository> profileRepoProvider,
      Provider<ProgressRepository> progressRepoProvider,
      Provider<StreakRepository> streakRepoProvider, Provider<ContentRepository> contentProvider,
      Provider<SettingsDataStore> settingsProvider, Provider<PurchaseApi> purchaseApiProvider,
      Provider<AccessRepository> accessProvider) {
    this.profileRepoProvider = profileRepoProvider;
    this.progressRepoProvider = progressRepoProvider;
    this.streakRepoProvider = streakRepoProvider;
    this.contentProvider = contentProvider;
    this.settingsProvider = settingsProvider;
    this.purchaseApiProvider = purchaseApiProvider;
    this.accessProvider = accessProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The argument order mirrors the ProfileViewModel constructor exactly. All seven types differ,
    // so moving a provider to the wrong slot fails to compile rather than injecting the wrong
    // dependency.
    return newInstance(profileRepoProvider.get(), progressRepoProvider.get(), streakRepoProvider.get(), contentProvider.get(), settingsProvider.get(), purchaseApiProvider.get(), accessProvider.get());
  }

  /**
   * Static entry point used by the graph; it just wraps the providers and leaves their resolution
   * to get.
   */
  public static ProfileViewModel_Factory create(Provider<ProfileRepository> profileRepoProvider,
      Provider<ProgressRepository> progressRepoProvider,
      Provider<StreakRepository> streakRepoProvider, Provider<ContentRepository> contentProvider,
      Provider<SettingsDataStore> settingsProvider, Provider<PurchaseApi> purchaseApiProvider,
      Provider<AccessRepository> accessProvider) {
    return new ProfileViewModel_Factory(profileRepoProvider, progressRepoProvider, streakRepoProvider, contentProvider, settingsProvider, purchaseApiProvider, accessProvider);
  }

  /**
   * Can be called directly with ready dependencies, bypassing the providers; the parameter order
   * must stay in step with the ProfileViewModel constructor.
   */
  public static ProfileViewModel newInstance(ProfileRepository profileRepo,
      ProgressRepository progressRepo, StreakRepository streakRepo, ContentRepository content,
      SettingsDataStore settings, PurchaseApi purchaseApi, AccessRepository access) {
    return new ProfileViewModel(profileRepo, progressRepo, streakRepo, content, settings, purchaseApi, access);
  }
}
