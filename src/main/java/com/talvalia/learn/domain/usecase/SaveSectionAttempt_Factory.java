/*
 * Builds SaveSectionAttempt use cases. The get method resolves a ProgressRepository from the
 * stored provider and passes it to newInstance, which constructs the use case.
 */
package com.talvalia.learn.domain.usecase;

import com.talvalia.learn.data.repository.ProgressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveSectionAttempt_Factory implements Factory<SaveSectionAttempt> {
  private final Provider<ProgressRepository> repoProvider;

  public SaveSectionAttempt_Factory(Provider<ProgressRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SaveSectionAttempt get() {
    return newInstance(repoProvider.get());
  }

  public static SaveSectionAttempt_Factory create(Provider<ProgressRepository> repoProvider) {
    return new SaveSectionAttempt_Factory(repoProvider);
  }

  /**
   * Callers that already hold a repository can use this method to skip the provider and build a
   * SaveSectionAttempt directly.
   */
  public static SaveSectionAttempt newInstance(ProgressRepository repo) {
    return new SaveSectionAttempt(repo);
  }
}
