/*
 * Creates eight a_2 objects at class initialization. Each comes from an int key, the INSTANCE
 * singleton of the ComposableSingletons$DataTableCardListKt lambda class with the same number, and
 * false. All eight are kept in public static final fields.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard;

import androidx.compose.runtime.internal.a_2;

public abstract class DataTableCardListLambdas {
    /**
     * No field reads another field of this class, and all eight are built in source order the
     * first time any of them is read.
     */
    public static final a_2 dataTableCardListLambda1 = new a_2(85732765, ComposableSingletons$DataTableCardListKt$lambda_1$1.INSTANCE, false);

    public static final a_2 dataTableCardListLambda2 = new a_2(1120456499, ComposableSingletons$DataTableCardListKt$lambda_2$1.INSTANCE, false);

    public static final a_2 dataTableCardListLambda3 = new a_2(881294189, ComposableSingletons$DataTableCardListKt$lambda_3$1.INSTANCE, false);

    public static final a_2 dataTableCardListLambda4 = new a_2(-948328169, ComposableSingletons$DataTableCardListKt$lambda_4$1.INSTANCE, false);

    public static final a_2 dataTableCardListLambda5 = new a_2(1783496445, ComposableSingletons$DataTableCardListKt$lambda_5$1.INSTANCE, false);

    public static final a_2 dataTableCardListLambda6 = new a_2(-1877723990, ComposableSingletons$DataTableCardListKt$lambda_6$1.INSTANCE, false);

    public static final a_2 dataTableCardListLambda7 = new a_2(-397981498, ComposableSingletons$DataTableCardListKt$lambda_7$1.INSTANCE, false);

    public static final a_2 dataTableCardListLambda8 = new a_2(1926534213, ComposableSingletons$DataTableCardListKt$lambda_8$1.INSTANCE, false);
}
