/*
 * Supplies AppDatabase by taking a Context from its provider and calling Di.db, which opens
 * progress.db. This factory holds no instance, so each get() builds a new database.
 * checkNotNullFromProvides throws if Di.db returns null.
 */
package com.talvalia.learn.data;

import android.content.Context;

import com.talvalia.learn.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the AppDatabase that Di builds from the application context.
 */
public final class Di_DbFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  public Di_DbFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return db(contextProvider.get());
  }

  public static Di_DbFactory create(Provider<Context> contextProvider) {
    return new Di_DbFactory(contextProvider);
  }

  public static AppDatabase db(Context context) {
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.db(context));
  }
}
