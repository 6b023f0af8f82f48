/*
 * Supplies OkHttpClient by taking an AuthInterceptor from its provider and passing it to
 * Di.okHttp. Nothing is cached here, so each get() builds a new client. The static okHttp method
 * lets a caller that already has an interceptor skip the provider, and its null check throws on a
 * null result.
 */
package com.talvalia.learn.data;

import com.talvalia.learn.data.remote.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies the OkHttpClient that Di builds around the AuthInterceptor.
 */
public final class Di_OkHttpFactory implements Factory<OkHttpClient> {
  private final Provider<AuthInterceptor> authProvider;

  public Di_OkHttpFactory(Provider<AuthInterceptor> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public OkHttpClient get() {
    return okHttp(authProvider.get());
  }

  public static Di_OkHttpFactory create(Provider<AuthInterceptor> authProvider) {
    return new Di_OkHttpFactory(authProvider);
  }

  public static OkHttpClient okHttp(AuthInterceptor auth) {
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.okHttp(auth));
  }
}
