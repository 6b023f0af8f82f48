/*
 * Builds a StreakRepository from a single SettingsDataStore held as a Provider. get() resolves the
 * store and passes it to streakRepo, which returns what Di.INSTANCE.streakRepo builds from it. A
 * null result raises a NullPointerException.
 */
package com.talvalia.learn.data;

import com.talvalia.learn.data.local.datastore.SettingsDataStore;
import com.talvalia.learn.data.repository.StreakRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Di_StreakRepoFactory implements Factory<StreakRepository> {
  private final Provider<SettingsDataStore> storeProvider;

  public Di_StreakRepoFactory(Provider<SettingsDataStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public StreakRepository get() {
    // The store provider is asked anew on every call; this class keeps no repository of its own.
    return streakRepo(storeProvider.get());
  }

  public static Di_StreakRepoFactory create(Provider<SettingsDataStore> storeProvider) {
    return new Di_StreakRepoFactory(storeProvider);
  }

  public static StreakRepository streakRepo(SettingsDataStore store) {
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.streakRepo(store));
  }
}
