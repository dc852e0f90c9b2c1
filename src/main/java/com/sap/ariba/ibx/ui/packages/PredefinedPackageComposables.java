/*
 * Holds one static a_2, created at class load around a singleton lambda instance.
 */
package com.sap.ariba.ibx.ui.packages;

import androidx.compose.runtime.internal.a_2;

public abstract class PredefinedPackageComposables {

    public static final a_2 lambda1 = new a_2(-1945784142, ComposableSingletons$PredefinedPackageFragmentKt$lambda_1$1.INSTANCE, false);
}
