/*
 * Dagger factory for Mapper: create() returns one shared factory held in a lazily loaded holder
 * class, and get() builds a new Mapper on every call.
 */
package com.elnefen.alert2me.data;

import dagger.internal.Factory;

public final class Mapper_Factory implements Factory {
  @Override
  public Mapper get() {
    return newInstance();
  }

  public static Mapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Mapper newInstance() {
    return new Mapper();
  }

  private static final class InstanceHolder {
    private static final Mapper_Factory INSTANCE = new Mapper_Factory();
  }
}
