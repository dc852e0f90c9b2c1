/*
 * Holds one shared static lambda1 instance, created once when the class loads.
 */
package com.sap.ariba.ibx.ui.compose;

public abstract class ComposableBuilderSingletons {
  public static final androidx.compose.runtime.internal.a_2 lambda1 =
          new androidx.compose.runtime.internal.a_2(-1271922422,
                  ComposableSingletons$ComposableBuilderKt$lambda_1$1.INSTANCE,
                  false);
}
