/*
 * Builds a ContentRepository from six dependencies: a JsonContentLoader, a PaidContentStore, an
 * OkHttpClient, a TokenHolder, a SettingsDataStore and an AccessRepository. Each is held as a
 * Provider and resolved only inside get(). The resolved objects go to the static content method,
 * which passes them in the same order to Di.INSTANCE.content and null-checks what comes back. No
 * instance is kept between calls.
 */
package com.talvalia.learn.data;

import com.talvalia.learn.data.local.content.JsonContentLoader;
import com.talvalia.learn.data.local.content.PaidContentStore;
import com.talvalia.learn.data.local.datastore.SettingsDataStore;
import com.talvalia.learn.data.remote.TokenHolder;
import com.talvalia.learn.data.repository.AccessRepository;
import com.talvalia.learn.data.repository.ContentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Di_ContentFactory implements Factory<ContentRepository> {
  private final Provider<JsonContentLoader> loaderProvider;

  private final Provider<PaidContentStore> paidProvider;

  private final Provider<OkHttpClient> httpProvider;

  private final Provider<TokenHolder> tokensProvider;

  private final Provider<SettingsDataStore> storeProvider;

  private final Provider<AccessRepository> accessProvider;

  /**
   * Keeps the six providers without calling them, so wiring this factory has no side effects on
   * the objects they supply.
   */
  public Di_ContentFactory(Provider<JsonContentLoader> loaderProvider,
      Provider<PaidContentStore> paidProvider, Provider<OkHttpClient> httpProvider,
      Provider<TokenHolder> tokensProvider, Provider<SettingsDataStore> storeProvider,
      Provider<AccessRepository> accessProvider) {
    this.loaderProvider = loaderProvider;
    this.paidProvider = paidProvider;
    this.httpProvider = httpProvider;
    this.tokensProvider = tokensProvider;
    this.storeProvider = storeProvider;
    this.accessProvider = accessProvider;
  }

  @Override
  public ContentRepository get() {
    // Arguments are evaluated left to right, so the loader provider is asked first and the access
    // provider last. Because the six parameter types all differ, a misordered argument is a
    // compile error rather than a silent miswiring.
    return content(loaderProvider.get(), paidProvider.get(), httpProvider.get(), tokensProvider.get(), storeProvider.get(), accessProvider.get());
  }

  public static Di_ContentFactory create(Provider<JsonContentLoader> loaderProvider,
      Provider<PaidContentStore> paidProvider, Provider<OkHttpClient> httpProvider,
      Provider<TokenHolder> tokensProvider, Provider<SettingsDataStore> storeProvider,
      Provider<AccessRepository> accessProvider) {
    return new Di_ContentFactory(loaderProvider, paidProvider, httpProvider, tokensProvider, storeProvider, accessProvider);
  }

  public static ContentRepository content(JsonContentLoader loader, PaidContentStore paid,
      OkHttpClient http, TokenHolder tokens, SettingsDataStore store, AccessRepository access) {
    // Throws a NullPointerException when Di.INSTANCE.content returns null; otherwise returns that
    // object untouched.
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.content(loader, paid, http, tokens, store, access));
  }
}
