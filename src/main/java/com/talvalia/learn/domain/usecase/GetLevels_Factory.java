/*
 * Builds GetLevels use cases by taking a ContentRepository from the injected provider and passing
 * it to the GetLevels constructor through newInstance.
 */
package com.talvalia.learn.domain.usecase;

import com.talvalia.learn.data.repository.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLevels_Factory implements Factory<GetLevels> {
  private final Provider<ContentRepository> repoProvider;

  public GetLevels_Factory(Provider<ContentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetLevels get() {
    // The repository is fetched again on each call, so whether GetLevels objects share one
    // repository depends on how the provider is scoped.
    return newInstance(repoProvider.get());
  }

  public static GetLevels_Factory create(Provider<ContentRepository> repoProvider) {
    return new GetLevels_Factory(repoProvider);
  }

  public static GetLevels newInstance(ContentRepository repo) {
    return new GetLevels(repo);
  }
}
