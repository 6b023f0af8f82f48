/*
 * Builds GetLocalProgress use cases from a ProgressRepository provider. The get method resolves
 * the provider and hands the repository to newInstance, which calls the constructor.
 */
package com.talvalia.learn.domain.usecase;

import com.talvalia.learn.data.repository.ProgressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLocalProgress_Factory implements Factory<GetLocalProgress> {
  private final Provider<ProgressRepository> repoProvider;

  public GetLocalProgress_Factory(Provider<ProgressRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetLocalProgress get() {
    return newInstance(repoProvider.get());
  }

  public static GetLocalProgress_Factory create(Provider<ProgressRepository> repoProvider) {
    // Each create call returns a new factory, because each factory keeps its own provider instead
    // of sharing one singleton.
    return new GetLocalProgress_Factory(repoProvider);
  }

  public static GetLocalProgress newInstance(ProgressRepository repo) {
    return new GetLocalProgress(repo);
  }
}
