/*
 * Builds ExerciseViewModel objects by resolving a ContentRepository from the injected provider and
 * passing it to newInstance, which calls the view model's constructor.
 */
package com.talvalia.learn.ui.exercise;

import com.talvalia.learn.data.repository.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExerciseViewModel_Factory implements Factory<ExerciseViewModel> {
  private final Provider<ContentRepository> repoProvider;

  public ExerciseViewModel_Factory(Provider<ContentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ExerciseViewModel get() {
    // The repository is requested again on each get; whether it is shared depends on how the
    // provider is scoped.
    return newInstance(repoProvider.get());
  }

  public static ExerciseViewModel_Factory create(Provider<ContentRepository> repoProvider) {
    return new ExerciseViewModel_Factory(repoProvider);
  }

  public static ExerciseViewModel newInstance(ContentRepository repo) {
    return new ExerciseViewModel(repo);
  }
}
