/*
 * Holds four shared static a_2 wrappers, one per lambda singleton of the navigation bar's
 * ComposableSingletons class, each with its own fixed integer key and false. As static finals they
 * are built once at class load and reused by every caller.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui;

public abstract class NavigationBarComposables {
  public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(1067944636, ComposableSingletons$FioriNavigationBarKt$lambda_1$1.INSTANCE, false);
  public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(-700493278, ComposableSingletons$FioriNavigationBarKt$lambda_2$1.INSTANCE, false);
  public static final androidx.compose.runtime.internal.a_2 lambda3 = new androidx.compose.runtime.internal.a_2(320883568, ComposableSingletons$FioriNavigationBarKt$lambda_3$1.INSTANCE, false);
  public static final androidx.compose.runtime.internal.a_2 lambda4 = new androidx.compose.runtime.internal.a_2(-572564530, ComposableSingletons$FioriNavigationBarKt$lambda_4$1.INSTANCE, false);
}
