/*
 * Holds two shared a_2 instances, each built once from a fixed numeric key, a singleton lambda
 * instance and false.
 */
package com.sap.ariba.ibx.ui.ar;

import androidx.compose.runtime.internal.a_2;

public abstract class ARFragmentComposables {
  public static final a_2 composableLambda1  = new a_2(803966884, ComposableSingletons$ARFragmentKt$lambda_1$1.INSTANCE, false);

  public static final a_2 composableLambda2  = new a_2(1201997141, ComposableSingletons$ARFragmentKt$lambda_2$1.INSTANCE, false);
}
