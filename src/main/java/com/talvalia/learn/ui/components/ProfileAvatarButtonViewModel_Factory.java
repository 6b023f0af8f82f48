/*
 * Creates ProfileAvatarButtonViewModel objects from a ProfileRepository provider. The create
 * method wraps the provider in a new factory, get resolves the repository, and newInstance passes
 * it to the view model's constructor.
 */
package com.talvalia.learn.ui.components;

import com.talvalia.learn.data.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileAvatarButtonViewModel_Factory implements Factory<ProfileAvatarButtonViewModel> {
  private final Provider<ProfileRepository> profileRepoProvider;

  public ProfileAvatarButtonViewModel_Factory(
      Provider<ProfileRepository> profileRepoProvider) {
    this.profileRepoProvider = profileRepoProvider;
  }

  @Override
  public ProfileAvatarButtonViewModel get() {
    // The provider is called on each get, so every view model gets the repository that the
    // binding's scope yields at that moment.
    return newInstance(profileRepoProvider.get());
  }

  public static ProfileAvatarButtonViewModel_Factory create(
      Provider<ProfileRepository> profileRepoProvider) {
    return new ProfileAvatarButtonViewModel_Factory(profileRepoProvider);
  }

  public static ProfileAvatarButtonViewModel newInstance(ProfileRepository profileRepo) {
    return new ProfileAvatarButtonViewModel(profileRepo);
  }
}
