/*
 * Builds HomeViewModel instances for Dagger from six dependencies held as Provider objects. The
 * constructor or the static create method stores the providers, and nothing is read from them
 * until get() runs. Each get() call takes one value from every provider in a fixed order and
 * passes them to newInstance, which calls the HomeViewModel constructor, so every call returns a
 * new view model. The stored providers are the only state, and they never change after
 * construction.
 */
package com.talvalia.learn.ui.home;

import com.talvalia.learn.data.repository.AccessRepository;
import com.talvalia.learn.data.repository.ContentRepository;
import com.talvalia.learn.data.repository.ProfileRepository;
import com.talvalia.learn.data.repository.ProgressRepository;
import com.talvalia.learn.data.repository.StreakRepository;
import com.talvalia.learn.domain.usecase.GetLevels;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<GetLevels> getLevelsProvider;

  private final Provider<ProfileRepository> profileRepoProvider;

  private final Provider<ProgressRepository> progressRepoProvider;

  private final Provider<StreakRepository> streakRepoProvider;

  private final Provider<AccessRepository> accessProvider;

  private final Provider<ContentRepository> contentProvider;

  public HomeViewModel_Factory(Provider<GetLevels> getLevelsProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<ProgressRepository> progressRepoProvider,
      Provider<StreakRepository> streakRepoProvider, Provider<AccessRepository> accessProvider,
      Provider<ContentRepository> contentProvider) {
    this.getLevelsProvider = getLevelsProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.progressRepoProvider = progressRepoProvider;
    this.streakRepoProvider = streakRepoProvider;
    this.accessProvider = accessProvider;
    this.contentProvider = contentProvider;
  }

  @Override
  public HomeViewModel get() {
    // Providers are resolved here at call time rather than in the constructor, so each view model
    // gets whatever the providers return at that moment. The argument order must match the
    // newInstance parameters: levels use case, then the profile, progress, streak, access and
    // content repositories.
    return newInstance(getLevelsProvider.get(), profileRepoProvider.get(), progressRepoProvider.get(), streakRepoProvider.get(), accessProvider.get(), contentProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same six providers in the same order; it adds
   * no caching, so each call makes a separate factory.
   */
  public static HomeViewModel_Factory create(Provider<GetLevels> getLevelsProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<ProgressRepository> progressRepoProvider,
      Provider<StreakRepository> streakRepoProvider, Provider<AccessRepository> accessProvider,
      Provider<ContentRepository> contentProvider) {
    return new HomeViewModel_Factory(getLevelsProvider, profileRepoProvider, progressRepoProvider, streakRepoProvider, accessProvider, contentProvider);
  }

  /**
   * Lets a caller that already holds the six dependencies build the view model directly, bypassing
   * the providers.
   */
  public static HomeViewModel newInstance(GetLevels getLevels, ProfileRepository profileRepo,
      ProgressRepository progressRepo, StreakRepository streakRepo, AccessRepository access,
      ContentRepository content) {
    return new HomeViewModel(getLevels, profileRepo, progressRepo, streakRepo, access, content);
  }
}
