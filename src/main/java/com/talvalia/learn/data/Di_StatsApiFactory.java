/*
 * Supplies a StatsApi to Dagger. Each get() resolves a Retrofit and calls statsApi with it.
 * statsApi returns the result of Di.INSTANCE.statsApi after a not-null check.
 */
package com.talvalia.learn.data;

import com.talvalia.learn.data.remote.api.StatsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class Di_StatsApiFactory implements Factory<StatsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public Di_StatsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StatsApi get() {
    return statsApi(retrofitProvider.get());
  }

  public static Di_StatsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new Di_StatsApiFactory(retrofitProvider);
  }

  public static StatsApi statsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.statsApi(retrofit));
  }
}
