/*
 * Keeps one static a_2, created once at class load around a singleton lambda instance.
 */
package com.sap.ariba.ibx.ui.lineitem.compose;

import androidx.compose.runtime.internal.a_2;

public abstract class LineItemComposables {

    public static final a_2 lambda1 = new a_2(944249626, ComposableSingletons$LineItemKt$lambda_1$1.INSTANCE, false);
}
