/*
 * Supplies a ContentApi for Dagger. get() takes a fresh Retrofit from its provider on every call
 * and gives it to contentApi. contentApi returns the result of Di.INSTANCE.contentApi, which must
 * not be null.
 */
package com.talvalia.learn.data;

import com.talvalia.learn.data.remote.api.ContentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class Di_ContentApiFactory implements Factory<ContentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public Di_ContentApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContentApi get() {
    return contentApi(retrofitProvider.get());
  }

  public static Di_ContentApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new Di_ContentApiFactory(retrofitProvider);
  }

  public static ContentApi contentApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.contentApi(retrofit));
  }
}
