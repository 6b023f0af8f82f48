/*
 * Supplies a LevelExamApi for Dagger. Every get() resolves a Retrofit from the stored provider and
 * hands it to levelExamApi. That method returns the Di.INSTANCE.levelExamApi result, and a null
 * result fails with a NullPointerException.
 */
package com.talvalia.learn.data;

import com.talvalia.learn.data.remote.api.LevelExamApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class Di_LevelExamApiFactory implements Factory<LevelExamApi> {
  private final Provider<Retrofit> retrofitProvider;

  public Di_LevelExamApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LevelExamApi get() {
    return levelExamApi(retrofitProvider.get());
  }

  public static Di_LevelExamApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new Di_LevelExamApiFactory(retrofitProvider);
  }

  public static LevelExamApi levelExamApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.levelExamApi(retrofit));
  }
}
