/*
 * Holds two static fields, each built once when the class first loads from a fixed integer, a
 * singleton lambda instance and false, then shared by every reader.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.util;

public abstract class FioriNavigationSingletons {
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(1415764442, ComposableSingletons$FioriNavigationDataGeneratorKt$lambda_1$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(282030552, ComposableSingletons$FioriNavigationDataGeneratorKt$lambda_2$1.INSTANCE, false);
}
