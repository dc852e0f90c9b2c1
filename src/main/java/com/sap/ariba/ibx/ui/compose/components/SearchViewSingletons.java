/*
 * Holds three shared static instances, lambda1 to lambda3, each built once at class load from a
 * numeric key, the matching ComposableSingletons$SearchViewKt instance and the flag false.
 */
package com.sap.ariba.ibx.ui.compose.components;

public abstract class SearchViewSingletons {
  public static final androidx.compose.runtime.internal.a_2 lambda1 =
          new androidx.compose.runtime.internal.a_2(1836029215,
                  ComposableSingletons$SearchViewKt$lambda_1$1.instance,
                  false);

  public static final androidx.compose.runtime.internal.a_2 lambda2 =
          new androidx.compose.runtime.internal.a_2(1743575830,
                  ComposableSingletons$SearchViewKt$lambda_2$1.instance,
                  false);

  public static final androidx.compose.runtime.internal.a_2 lambda3 =
          new androidx.compose.runtime.internal.a_2(-1296609449,
                  ComposableSingletons$SearchViewKt$lambda_3$1.instance,
                  false);
}
