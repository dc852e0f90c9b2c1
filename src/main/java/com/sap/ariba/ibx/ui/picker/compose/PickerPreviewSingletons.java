/*
 * Holds two shared a_2 objects, each built once at class initialization from a fixed int, a
 * lambda's INSTANCE and false.
 */
package com.sap.ariba.ibx.ui.picker.compose;

public abstract class PickerPreviewSingletons {
    public static final androidx.compose.runtime.internal.a_2 lambda_1 = new androidx.compose.runtime.internal.a_2(1049934240, ComposableSingletons$PickerPreviewKt$lambda_1$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda_2 = new androidx.compose.runtime.internal.a_2(308502133, ComposableSingletons$PickerPreviewKt$lambda_2$1.INSTANCE, false);
}
