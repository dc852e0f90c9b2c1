/*
 * Creates five static a_2 objects once, when the class is initialized. Each takes a fixed integer
 * key, a shared singleton lambda INSTANCE and false, so every read of lambda1 to lambda5 returns
 * the same object and no new instance is made per use.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails;

import androidx.compose.runtime.internal.a_2;

public abstract class RequisitionDetailsComposables {
    public static final a_2 lambda1;

    public static final a_2 lambda2;

    public static final a_2 lambda3;

    public static final a_2 lambda4;

    public static final a_2 lambda5;

    static {
        lambda1 = new a_2(-696307606, ComposableSingletons$RequisitionDetailsFragmentKt$lambda_1$1.INSTANCE, false);
        lambda2 = new a_2(-1888331919, ComposableSingletons$RequisitionDetailsFragmentKt$lambda_2$1.INSTANCE, false);
        lambda3 = new a_2(-1871507110, ComposableSingletons$RequisitionDetailsFragmentKt$lambda_3$1.INSTANCE, false);
        lambda4 = new a_2(1325290571, ComposableSingletons$RequisitionDetailsFragmentKt$lambda_4$1.INSTANCE, false);
        lambda5 = new a_2(2085424810, ComposableSingletons$RequisitionDetailsFragmentKt$lambda_5$1.INSTANCE, false);
    }

}
