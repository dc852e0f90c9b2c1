/*
 * Holds one shared static a_2 wrapping the rail data lambda singleton, with a fixed integer key
 * and false.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.model;

public abstract class NavigationRailDataComposables {
  public static final androidx.compose.runtime.internal.a_2 railDataLambda = new androidx.compose.runtime.internal.a_2(742022355, ComposableSingletons$FioriNavigationRailDataKt$lambda_1$1.INSTANCE, false);
}
