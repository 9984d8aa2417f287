/*
 * A Provider whose get() makes a new ChangeTransformationMethod on every call, while create()
 * returns one shared factory instance.
 */
package com.lantelio.videoidkyc.util;

import javax.inject.Provider;

public final class ChangeTransformationMethod_Factory implements Provider<ChangeTransformationMethod> {
  @Override
  public ChangeTransformationMethod get() {
    return newInstance();
  }

  public static ChangeTransformationMethod_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static ChangeTransformationMethod newInstance() {
    return new ChangeTransformationMethod();
  }

  /**
   * The JVM initialises this holder on first use, so INSTANCE is built once, when create() is
   * first called.
   */
  private static final class SingletonHolder {
    private static final ChangeTransformationMethod_Factory INSTANCE = new ChangeTransformationMethod_Factory();
  }
}
