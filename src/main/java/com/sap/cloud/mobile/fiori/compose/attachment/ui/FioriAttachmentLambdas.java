/*
 * Holds one static a_2 value, built once when the class is initialized, from a shared singleton
 * instance, a fixed integer key and false.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui;

public abstract class FioriAttachmentLambdas {

    /**
     * Every reader of lambda1 gets this same object, since it is created once and the singleton it
     * wraps is shared.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(-403205288, ComposableSingletons$FioriAttachmentKt$lambda_1$1.instance, false);
}
