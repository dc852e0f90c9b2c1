/*
 * Holds one static a_2 value, made once at class initialization from the FioriFloatActionButton
 * singleton, an integer key and false.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui;

public abstract class FloatActionButtonLambdas {

    /**
     * Read through the class, since an abstract class cannot itself be instantiated.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(-930054732, ComposableSingletons$FioriFloatActionButtonKt$lambda_1$1.instance, false);
}
