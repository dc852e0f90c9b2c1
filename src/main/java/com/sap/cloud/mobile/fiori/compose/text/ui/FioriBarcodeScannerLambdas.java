/*
 * Holds two shared a_2 objects for the barcode scanner text field, each created once at class
 * initialization from its own int key, the lowercase instance singleton of the matching lambda
 * class, and false.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui;

public abstract class FioriBarcodeScannerLambdas {

    public static final androidx.compose.runtime.internal.a_2 barcodeLambda1 = new androidx.compose.runtime.internal.a_2(684229254, ComposableSingletons$FioriBarcodeScannerTextFieldKt$lambda_1$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 barcodeLambda2 = new androidx.compose.runtime.internal.a_2(1732709616, ComposableSingletons$FioriBarcodeScannerTextFieldKt$lambda_2$1.instance, false);
}
