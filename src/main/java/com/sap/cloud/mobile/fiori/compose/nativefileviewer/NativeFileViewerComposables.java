/*
 * Holds one shared static a_2, built once from a fixed integer key, the lambda_1 singleton
 * INSTANCE and false.
 */
package com.sap.cloud.mobile.fiori.compose.nativefileviewer;

public abstract class NativeFileViewerComposables {
  public static final androidx.compose.runtime.internal.a_2 fileViewerLambda = new androidx.compose.runtime.internal.a_2(1390022091, ComposableSingletons$FioriNativeFileViewerActivityKt$lambda_1$1.INSTANCE, false);
}
