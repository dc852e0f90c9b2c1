/*
 * Holds one static field, built once at class load from a fixed integer, a singleton lambda
 * instance and false.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui;

public abstract class FioriCellContentSingletons {
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(-1850583728, ComposableSingletons$FioriCellContentKt$lambda_1$1.INSTANCE, false);
}
