/*
 * Builds a ProfileRepository from a Context, a SettingsDataStore, an AuthApi and a TokenHolder.
 * Each is held as a Provider until get() is called. get() resolves all four and passes them to the
 * static profileRepo method. profileRepo forwards them, in the same order, to
 * Di.INSTANCE.profileRepo and checks the result for null.
 */
package com.talvalia.learn.data;

import android.content.Context;

import com.talvalia.learn.data.local.datastore.SettingsDataStore;
import com.talvalia.learn.data.remote.TokenHolder;
import com.talvalia.learn.data.remote.api.AuthApi;
import com.talvalia.learn.data.repository.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Di_ProfileRepoFactory implements Factory<ProfileRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsDataStore> storeProvider;

  private final Provider<AuthApi> apiProvider;

  private final Provider<TokenHolder> tokensProvider;

  public Di_ProfileRepoFactory(Provider<Context> contextProvider,
      Provider<SettingsDataStore> storeProvider, Provider<AuthApi> apiProvider,
      Provider<TokenHolder> tokensProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.apiProvider = apiProvider;
    this.tokensProvider = tokensProvider;
  }

  @Override
  public ProfileRepository get() {
    // Java evaluates the four provider calls left to right, so contextProvider is resolved first.
    // All four types differ, so a reordered argument list cannot compile.
    return profileRepo(contextProvider.get(), storeProvider.get(), apiProvider.get(), tokensProvider.get());
  }

  public static Di_ProfileRepoFactory create(Provider<Context> contextProvider,
      Provider<SettingsDataStore> storeProvider, Provider<AuthApi> apiProvider,
      Provider<TokenHolder> tokensProvider) {
    return new Di_ProfileRepoFactory(contextProvider, storeProvider, apiProvider, tokensProvider);
  }

  public static ProfileRepository profileRepo(Context context, SettingsDataStore store,
      AuthApi api, TokenHolder tokens) {
    // A null from the delegate becomes a NullPointerException here, so callers of get() and
    // profileRepo can rely on a non-null repository.
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.profileRepo(context, store, api, tokens));
  }
}
