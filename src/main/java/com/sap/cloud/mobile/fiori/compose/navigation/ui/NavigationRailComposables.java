/*
 * Holds three shared static a_2 wrappers over the navigation rail's lambda singletons, each with a
 * distinct fixed integer key and false, built once at class load.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui;

public abstract class NavigationRailComposables {
  public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(1937365982, ComposableSingletons$FioriNavigationRailKt$lambda_1$1.INSTANCE, false);
  public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(-66995796, ComposableSingletons$FioriNavigationRailKt$lambda_2$1.INSTANCE, false);
  public static final androidx.compose.runtime.internal.a_2 lambda3 = new androidx.compose.runtime.internal.a_2(322841226, ComposableSingletons$FioriNavigationRailKt$lambda_3$1.INSTANCE, false);
}
