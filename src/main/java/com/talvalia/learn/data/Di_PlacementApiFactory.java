/*
 * Supplies a PlacementApi to Dagger. get() takes a Retrofit from its provider and passes it to
 * placementApi, which returns what Di.INSTANCE.placementApi produces. A null there raises a
 * NullPointerException rather than being injected.
 */
package com.talvalia.learn.data;

import com.talvalia.learn.data.remote.api.PlacementApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class Di_PlacementApiFactory implements Factory<PlacementApi> {
  private final Provider<Retrofit> retrofitProvider;

  public Di_PlacementApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlacementApi get() {
    return placementApi(retrofitProvider.get());
  }

  public static Di_PlacementApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new Di_PlacementApiFactory(retrofitProvider);
  }

  public static PlacementApi placementApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.placementApi(retrofit));
  }
}
