/*
 * Supplies a ProgressDao to Dagger. get() resolves an AppDatabase from its provider and passes it
 * through dao to Di.INSTANCE.dao. A null result is rejected with a NullPointerException instead of
 * being injected.
 */
package com.talvalia.learn.data;

import com.talvalia.learn.data.local.db.AppDatabase;
import com.talvalia.learn.data.local.db.ProgressDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Di_DaoFactory implements Factory<ProgressDao> {
  private final Provider<AppDatabase> dbProvider;

  public Di_DaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ProgressDao get() {
    return dao(dbProvider.get());
  }

  public static Di_DaoFactory create(Provider<AppDatabase> dbProvider) {
    return new Di_DaoFactory(dbProvider);
  }

  public static ProgressDao dao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.dao(db));
  }
}
