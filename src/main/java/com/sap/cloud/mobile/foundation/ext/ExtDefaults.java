/*
 * Abstract holder for a shared integer default of zero; its static initializer requests a logger
 * once, when the class loads.
 */
package com.sap.cloud.mobile.foundation.ext;

import org.slf4j.LoggerFactory;

public abstract class ExtDefaults {
  public static final int DEFAULT_INT = 0;

  static {
    LoggerFactory.getLogger(ExtDefaults.class);
  }
}
