/*
 * Supplies Retrofit by asking the OkHttpClient provider and then the Json provider, in that order,
 * and passing both to Di.retrofit. No instance is kept, so each get() asks both providers again
 * and builds a new Retrofit. The static retrofit method takes ready values, skipping the
 * providers, and throws if Di.retrofit returns null.
 */
package com.talvalia.learn.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Supplies the Retrofit that Di builds from the OkHttpClient and Json providers, asked in that order.
 */
public final class Di_RetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> httpProvider;

  private final Provider<Json> jsonProvider;

  public Di_RetrofitFactory(Provider<OkHttpClient> httpProvider, Provider<Json> jsonProvider) {
    this.httpProvider = httpProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public Retrofit get() {
    return retrofit(httpProvider.get(), jsonProvider.get());
  }

  public static Di_RetrofitFactory create(Provider<OkHttpClient> httpProvider,
      Provider<Json> jsonProvider) {
    return new Di_RetrofitFactory(httpProvider, jsonProvider);
  }

  public static Retrofit retrofit(OkHttpClient http, Json json) {
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.retrofit(http, json));
  }
}
