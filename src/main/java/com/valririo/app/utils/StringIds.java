package com.valririo.app.utils;

public final class StringIds {
  /**
   * Blank final set in the static block, so callers read it at run time.
   */
  public static final int survey_loader;

  /**
   * Compile-time constant, inlined into callers.
   */
  public static final int keep = 2131886089;

  // Assigned at class initialization, so it is not a compile-time constant.
  static {
    survey_loader = 2131886100;
  }
}
