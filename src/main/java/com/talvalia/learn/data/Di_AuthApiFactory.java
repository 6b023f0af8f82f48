/*
 * Supplies an AuthApi to Dagger. get() pulls a Retrofit from the stored provider and passes it to
 * the static authApi method, which returns what Di.INSTANCE.authApi gives back for it once a
 * not-null check passes. Nothing is cached here, so every get() repeats both steps.
 */
package com.talvalia.learn.data;

import com.talvalia.learn.data.remote.api.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class Di_AuthApiFactory implements Factory<AuthApi> {
  private final Provider<Retrofit> retrofitProvider;

  public Di_AuthApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    return authApi(retrofitProvider.get());
  }

  public static Di_AuthApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new Di_AuthApiFactory(retrofitProvider);
  }

  public static AuthApi authApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.authApi(retrofit));
  }
}
