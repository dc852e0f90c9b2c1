package com.sap.ariba.ibx.sarm.presentation.screen.requisitions;

/**
 * Holds the composable lambda singleton of the requisitions screen.
 */
public abstract class RequisitionsScreenSingletons {

  /**
   * Built once when the class loads and shared by every use, so it is never recreated.
   */
  public static final androidx.compose.runtime.internal.a_2 requisitionsScreenLambda =
      new androidx.compose.runtime.internal.a_2(
          14370295,
          ComposableSingletons$RequisitionsScreenKt$lambda_1$1.a,
          false
      );

}
