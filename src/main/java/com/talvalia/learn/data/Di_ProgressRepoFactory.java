/*
 * Builds a ProgressRepository from a ProgressDao, a SettingsDataStore and a UserDataSync, each
 * kept as a Provider. get() resolves the three and hands them to progressRepo. progressRepo
 * forwards them to Di.INSTANCE.progressRepo and null-checks the result.
 */
package com.talvalia.learn.data;

import com.talvalia.learn.data.local.datastore.SettingsDataStore;
import com.talvalia.learn.data.local.db.ProgressDao;
import com.talvalia.learn.data.repository.ProgressRepository;
import com.talvalia.learn.data.repository.UserDataSync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Di_ProgressRepoFactory implements Factory<ProgressRepository> {
  private final Provider<ProgressDao> daoProvider;

  private final Provider<SettingsDataStore> storeProvider;

  private final Provider<UserDataSync> syncProvider;

  public Di_ProgressRepoFactory(Provider<ProgressDao> daoProvider,
      Provider<SettingsDataStore> storeProvider, Provider<UserDataSync> syncProvider) {
    this.daoProvider = daoProvider;
    this.storeProvider = storeProvider;
    this.syncProvider = syncProvider;
  }

  @Override
  public ProgressRepository get() {
    // The dao is resolved first, then the store, then the sync, following Java's left-to-right
    // argument order. The three types differ, so the compiler catches any misordering.
    return progressRepo(daoProvider.get(), storeProvider.get(), syncProvider.get());
  }

  public static Di_ProgressRepoFactory create(Provider<ProgressDao> daoProvider,
      Provider<SettingsDataStore> storeProvider, Provider<UserDataSync> syncProvider) {
    return new Di_ProgressRepoFactory(daoProvider, storeProvider, syncProvider);
  }

  public static ProgressRepository progressRepo(ProgressDao dao, SettingsDataStore store,
      UserDataSync sync) {
    // Throws a NullPointerException if Di.INSTANCE.progressRepo returns null; otherwise returns
    // that object.
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.progressRepo(dao, store, sync));
  }
}
