/*
 * Holds eight static final lambda singletons for the alert dialog composables. Each one is built
 * once, when the class initializes, from a numeric key, the matching singleton INSTANCE and a
 * false flag. Callers therefore share one object per lambda.
 */
package com.sap.cloud.mobile.fiori.compose.dialog;

import androidx.compose.runtime.internal.a_2;

/**
 * Composable lambda singletons used by the FioriAlertDialog composables.
 */
public abstract class AlertDialogComposables {
    /**
     * The eight fields differ only in their key and the INSTANCE they wrap. Each INSTANCE is fixed
     * at class load and cannot be reassigned.
     */
    public static final a_2 lambda_1 = new a_2(1557664594, ComposableSingletons$FioriAlertDialogKt$lambda_1$1.INSTANCE, false);

    public static final a_2 lambda_2 = new a_2(34560740, ComposableSingletons$FioriAlertDialogKt$lambda_2$1.INSTANCE, false);

    public static final a_2 lambda_3 = new a_2(344421748, ComposableSingletons$FioriAlertDialogKt$lambda_3$1.INSTANCE, false);

    public static final a_2 lambda_4 = new a_2(1046070660, ComposableSingletons$FioriAlertDialogKt$lambda_4$1.INSTANCE, false);

    public static final a_2 lambda_5 = new a_2(291580190, ComposableSingletons$FioriAlertDialogKt$lambda_5$1.INSTANCE, false);

    public static final a_2 lambda_6 = new a_2(1196846246, ComposableSingletons$FioriAlertDialogKt$lambda_6$1.INSTANCE, false);

    public static final a_2 lambda_7 = new a_2(-31208715, ComposableSingletons$FioriAlertDialogKt$lambda_7$1.INSTANCE, false);

    public static final a_2 lambda_8 = new a_2(2049030533, ComposableSingletons$FioriAlertDialogKt$lambda_8$1.INSTANCE, false);
}
