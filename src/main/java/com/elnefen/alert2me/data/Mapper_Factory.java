package com.elnefen.alert2me.data;

import e8.c_2;

/**
 * create() always returns one shared factory; get() builds a new Mapper each call.
 */
public final class Mapper_Factory implements c_2 {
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
