/*
 * Supplies the Json instance returned by Di.INSTANCE.json. It needs no inputs, so one shared
 * factory object is enough.
 */
package com.talvalia.learn.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class Di_JsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return json();
  }

  public static Di_JsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Json json() {
    return Preconditions.checkNotNullFromProvides(Di.INSTANCE.json());
  }

  /**
   * The JVM initialises this holder once, lazily and thread-safely, on the first read of INSTANCE,
   * so every create() call returns the same factory.
   */
  private static final class InstanceHolder {
    private static final Di_JsonFactory INSTANCE = new Di_JsonFactory();
  }
}
