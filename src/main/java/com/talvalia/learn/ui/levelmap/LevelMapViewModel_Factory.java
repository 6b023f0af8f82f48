/*
 * Builds LevelMapViewModel objects for the dependency graph from five providers: content,
 * progress, access, the level exam API and settings. create stores the providers without resolving
 * them. get asks each provider for a value in constructor order and passes the results to
 * newInstance. newInstance does the construction and can be called directly by code that already
 * holds the five dependencies. Every get constructs a new view model, so nothing is shared between
 * calls except whatever the providers themselves hand out.
 */
package com.talvalia.learn.ui.levelmap;

import com.talvalia.learn.data.local.datastore.SettingsDataStore;
import com.talvalia.learn.data.remote.api.LevelExamApi;
import com.talvalia.learn.data.repository.AccessRepository;
import com.talvalia.learn.data.repository.ContentRepository;
import com.talvalia.learn.data.repository.ProgressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LevelMapViewModel_Factory implements Factory<LevelMapViewModel> {
  /**
   * The providers are only queried inside get, so building this factory creates no repository, API
   * or settings object.
   */
  private final Provider<ContentRepository> contentProvider;

  private final Provider<ProgressRepository> progressRepoProvider;

  private final Provider<AccessRepository> accessProvider;

  private final Provider<LevelExamApi> levelExamApiProvider;

  private final Provider<SettingsDataStore> settingsProvider;

  public LevelMapViewModel_Factory(Provider<ContentRepository> contentProvider,
      Provider<ProgressRepository> progressRepoProvider,
      Provider<AccessRepository> accessProvider, Provider<LevelExamApi> levelExamApiProvider,
      Provider<SettingsDataStore> settingsProvider) {
    this.contentProvider = contentProvider;
    this.progressRepoProvider = progressRepoProvider;
    this.accessProvider = accessProvider;
    this.levelExamApiProvider = levelExamApiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LevelMapViewModel get() {
    // The arguments follow the LevelMapViewModel constructor order; all five types differ, so a
    // misplaced provider fails to compile instead of silently swapping dependencies.
    return newInstance(contentProvider.get(), progressRepoProvider.get(), accessProvider.get(), levelExamApiProvider.get(), settingsProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get runs.
   */
  public static LevelMapViewModel_Factory create(Provider<ContentRepository> contentProvider,
      Provider<ProgressRepository> progressRepoProvider,
      Provider<AccessRepository> accessProvider, Provider<LevelExamApi> levelExamApiProvider,
      Provider<SettingsDataStore> settingsProvider) {
    return new LevelMapViewModel_Factory(contentProvider, progressRepoProvider, accessProvider, levelExamApiProvider, settingsProvider);
  }

  public static LevelMapViewModel newInstance(ContentRepository content,
      ProgressRepository progressRepo, AccessRepository access, LevelExamApi levelExamApi,
      SettingsDataStore settings) {
    return new LevelMapViewModel(content, progressRepo, access, levelExamApi, settings);
  }
}
