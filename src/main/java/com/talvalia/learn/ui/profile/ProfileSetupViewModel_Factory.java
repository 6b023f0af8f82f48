/*
 * Builds ProfileSetupViewModel objects from a single profile repository provider. get resolves the
 * provider and hands the result to newInstance. newInstance can also be called directly with a
 * repository already in hand.
 */
package com.talvalia.learn.ui.profile;

import com.talvalia.learn.data.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileSetupViewModel_Factory implements Factory<ProfileSetupViewModel> {
  private final Provider<ProfileRepository> profileRepoProvider;

  public ProfileSetupViewModel_Factory(Provider<ProfileRepository> profileRepoProvider) {
    this.profileRepoProvider = profileRepoProvider;
  }

  @Override
  public ProfileSetupViewModel get() {
    // The provider is queried on every call, so whether repositories are shared depends on its
    // scoping.
    return newInstance(profileRepoProvider.get());
  }

  public static ProfileSetupViewModel_Factory create(
      Provider<ProfileRepository> profileRepoProvider) {
    return new ProfileSetupViewModel_Factory(profileRepoProvider);
  }

  public static ProfileSetupViewModel newInstance(ProfileRepository profileRepo) {
    return new ProfileSetupViewModel(profileRepo);
  }
}
