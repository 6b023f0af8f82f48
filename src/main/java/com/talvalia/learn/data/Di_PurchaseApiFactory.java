/*
 * Supplies a PurchaseApi to Dagger. get() takes a Retrofit from the stored provider and passes it
 * to purchaseApi. purchaseApi returns the Di.INSTANCE.purchaseApi result, and a null result raises
 * a NullPointerException.
 */
package com.talvalia.learn.data;

import com.talvalia.learn.data.remote.api.PurchaseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class Di_PurchaseApiFactory implements Factory<PurchaseApi> {
  private final Provider<Retrofit> retrofitProvider;

  public Di_PurchaseApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PurchaseApi get() {
    return purchaseApi(retrofitProvider.get());
  }

  public static Di_PurchaseApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new Di_PurchaseApiFactory(retrofitProvider);
  }

  public static PurchaseApi purchaseApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.purchaseApi(retrofit));
  }
}
