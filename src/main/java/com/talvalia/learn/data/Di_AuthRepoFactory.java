/*
 * Builds an AuthRepository from seven dependencies, each held as a Provider and resolved only when
 * get() runs. get() resolves them all and passes them to the static authRepo method. That method
 * forwards them unchanged to Di.INSTANCE.authRepo and rejects a null result. create() and the
 * constructor are interchangeable ways to wire the providers in.
 */
package com.talvalia.learn.data;

import android.content.Context;

import com.talvalia.learn.data.local.datastore.SettingsDataStore;
import com.talvalia.learn.data.local.db.ProgressDao;
import com.talvalia.learn.data.remote.TokenHolder;
import com.talvalia.learn.data.remote.api.AuthApi;
import com.talvalia.learn.data.repository.AccessRepository;
import com.talvalia.learn.data.repository.AuthRepository;
import com.talvalia.learn.data.repository.UserDataSync;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Di_AuthRepoFactory implements Factory<AuthRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthApi> apiProvider;

  private final Provider<SettingsDataStore> storeProvider;

  private final Provider<TokenHolder> tokensProvider;

  private final Provider<UserDataSync> syncProvider;

  private final Provider<ProgressDao> daoProvider;

  private final Provider<AccessRepository> accessProvider;

  /**
   * Only stores the providers; none is called here, so making the factory never triggers the
   * creation of a dependency.
   */
  public Di_AuthRepoFactory(Provider<Context> contextProvider, Provider<AuthApi> apiProvider,
      Provider<SettingsDataStore> storeProvider, Provider<TokenHolder> tokensProvider,
      Provider<UserDataSync> syncProvider, Provider<ProgressDao> daoProvider,
      Provider<AccessRepository> accessProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.tokensProvider = tokensProvider;
    this.syncProvider = syncProvider;
    this.daoProvider = daoProvider;
    this.accessProvider = accessProvider;
  }

  @Override
  public AuthRepository get() {
    // Java evaluates these arguments left to right, so the providers are asked in parameter order,
    // context first and access last. Every parameter has a distinct type, so putting two of them
    // in the wrong order fails to compile instead of wiring the wrong object.
    return authRepo(contextProvider.get(), apiProvider.get(), storeProvider.get(), tokensProvider.get(), syncProvider.get(), daoProvider.get(), accessProvider.get());
  }

  public static Di_AuthRepoFactory create(Provider<Context> contextProvider,
      Provider<AuthApi> apiProvider, Provider<SettingsDataStore> storeProvider,
      Provider<TokenHolder> tokensProvider, Provider<UserDataSync> syncProvider,
      Provider<ProgressDao> daoProvider, Provider<AccessRepository> accessProvider) {
    return new Di_AuthRepoFactory(contextProvider, apiProvider, storeProvider, tokensProvider, syncProvider, daoProvider, accessProvider);
  }

  public static AuthRepository authRepo(Context context, AuthApi api, SettingsDataStore store,
      TokenHolder tokens, UserDataSync sync, ProgressDao dao, AccessRepository access) {
    // checkNotNullFromProvides throws a NullPointerException if the delegate returns null, so a
    // null repository never reaches an injection site; any other value is returned as is.
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.authRepo(context, api, store, tokens, sync, dao, access));
  }
}
