/*
 * Supplies a ProgressApi for Dagger. Each get() asks the stored provider for a Retrofit and calls
 * progressApi with it. progressApi returns the Di.INSTANCE.progressApi result after checking that
 * it is not null.
 */
package com.talvalia.learn.data;

import com.talvalia.learn.data.remote.api.ProgressApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class Di_ProgressApiFactory implements Factory<ProgressApi> {
  private final Provider<Retrofit> retrofitProvider;

  public Di_ProgressApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProgressApi get() {
    return progressApi(retrofitProvider.get());
  }

  public static Di_ProgressApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new Di_ProgressApiFactory(retrofitProvider);
  }

  public static ProgressApi progressApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.progressApi(retrofit));
  }
}
