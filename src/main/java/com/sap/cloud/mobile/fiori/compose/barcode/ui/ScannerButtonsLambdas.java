/*
 * Holds one static a_2 value, made once at class initialization from the ScannerButtons singleton
 * instance, an integer key and false.
 */
package com.sap.cloud.mobile.fiori.compose.barcode.ui;

public abstract class ScannerButtonsLambdas {

    /**
     * The same object is returned on every read, because the field is static and final.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(1777674081, ComposableSingletons$ScannerButtonsKt$lambda_1$1.instance, false);
}
