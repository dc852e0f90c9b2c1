/*
 * Holds two shared a_2 objects, each built once at class initialization from a fixed int, a
 * lambda's INSTANCE and false.
 */
package com.sap.ariba.ibx.ui.picker.compose;

public abstract class ChooserPreviewSingletons {
    public static final androidx.compose.runtime.internal.a_2 lambda_1 = new androidx.compose.runtime.internal.a_2(2143307357, ComposableSingletons$ChooserPreviewKt$lambda_1$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda_2 = new androidx.compose.runtime.internal.a_2(859873359, ComposableSingletons$ChooserPreviewKt$lambda_2$1.INSTANCE, false);
}
