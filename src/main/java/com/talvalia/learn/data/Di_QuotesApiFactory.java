/*
 * Supplies a QuotesApi for Dagger. get() resolves a Retrofit on every call and passes it to
 * quotesApi. quotesApi returns what Di.INSTANCE.quotesApi gives back, which must not be null.
 */
package com.talvalia.learn.data;

import com.talvalia.learn.data.remote.api.QuotesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class Di_QuotesApiFactory implements Factory<QuotesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public Di_QuotesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QuotesApi get() {
    return quotesApi(retrofitProvider.get());
  }

  public static Di_QuotesApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new Di_QuotesApiFactory(retrofitProvider);
  }

  public static QuotesApi quotesApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.quotesApi(retrofit));
  }
}
