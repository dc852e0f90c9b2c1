/*
 * Builds one shared wrapper around the page composable lambda singleton when the class loads, so
 * every reader of pageLambda gets the same instance.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui;

public abstract class FioriPDFPageLambdas {
    /**
     * Assigned exactly once, in the static initializer below.
     */
    public static final androidx.compose.runtime.internal.a_2 pageLambda;

    static {
        ComposableSingletons$FioriPDFPageKt$lambda_1$1 composableSingletons$FioriPDFPageKt$lambda_1$1 = ComposableSingletons$FioriPDFPageKt$lambda_1$1.INSTANCE;
        pageLambda = new androidx.compose.runtime.internal.a_2(-648502207, composableSingletons$FioriPDFPageKt$lambda_1$1, false);
    }
}
