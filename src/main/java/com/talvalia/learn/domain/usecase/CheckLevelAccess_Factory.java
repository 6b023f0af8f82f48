/*
 * Supplies CheckLevelAccess objects without any dependencies. The create method always hands out
 * one shared factory, held lazily in InstanceHolder, and each get call builds a new
 * CheckLevelAccess.
 */
package com.talvalia.learn.domain.usecase;

import dagger.internal.Factory;

public final class CheckLevelAccess_Factory implements Factory<CheckLevelAccess> {
  @Override
  public CheckLevelAccess get() {
    return newInstance();
  }

  public static CheckLevelAccess_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CheckLevelAccess newInstance() {
    return new CheckLevelAccess();
  }

  private static final class InstanceHolder {
    private static final CheckLevelAccess_Factory INSTANCE = new CheckLevelAccess_Factory();
  }
}
