/*
 * Builds LessonHubViewModel instances for Dagger from a content repository provider and a progress
 * repository provider. Both are stored at construction, through the constructor or create. Each
 * get() reads both providers and passes the values to newInstance, which calls the constructor, so
 * every call returns a new view model.
 */
package com.talvalia.learn.ui.lesson;

import com.talvalia.learn.data.repository.ContentRepository;
import com.talvalia.learn.data.repository.ProgressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonHubViewModel_Factory implements Factory<LessonHubViewModel> {
  private final Provider<ContentRepository> contentProvider;

  private final Provider<ProgressRepository> progressRepoProvider;

  public LessonHubViewModel_Factory(Provider<ContentRepository> contentProvider,
      Provider<ProgressRepository> progressRepoProvider) {
    this.contentProvider = contentProvider;
    this.progressRepoProvider = progressRepoProvider;
  }

  @Override
  public LessonHubViewModel get() {
    // Content comes first and progress second, matching the parameters of newInstance and of the
    // view model constructor.
    return newInstance(contentProvider.get(), progressRepoProvider.get());
  }

  public static LessonHubViewModel_Factory create(Provider<ContentRepository> contentProvider,
      Provider<ProgressRepository> progressRepoProvider) {
    return new LessonHubViewModel_Factory(contentProvider, progressRepoProvider);
  }

  /**
   * Builds the view model straight from already resolved dependencies, for callers that bypass the
   * providers.
   */
  public static LessonHubViewModel newInstance(ContentRepository content,
      ProgressRepository progressRepo) {
    return new LessonHubViewModel(content, progressRepo);
  }
}
