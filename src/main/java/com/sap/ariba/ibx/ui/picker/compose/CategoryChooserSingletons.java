/*
 * Holds four shared a_2 objects. Each is built once, when the class initializes, from a fixed int,
 * a lambda's INSTANCE and false, so every reader of a field gets the same object.
 */
package com.sap.ariba.ibx.ui.picker.compose;

public abstract class CategoryChooserSingletons {
    public static final androidx.compose.runtime.internal.a_2 lambda_1 = new androidx.compose.runtime.internal.a_2(-1796373191, ComposableSingletons$CategoryChooserKt$lambda_1$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda_2 = new androidx.compose.runtime.internal.a_2(1236076539, ComposableSingletons$CategoryChooserKt$lambda_2$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda_3 = new androidx.compose.runtime.internal.a_2(53711580, ComposableSingletons$CategoryChooserKt$lambda_3$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda_4 = new androidx.compose.runtime.internal.a_2(-1788619498, ComposableSingletons$CategoryChooserKt$lambda_4$1.INSTANCE, false);
}
