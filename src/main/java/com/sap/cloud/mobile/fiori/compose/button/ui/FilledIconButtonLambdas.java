/*
 * Holds seven static a_2 values, lambda1 to lambda7, each made once at class initialization. Each
 * comes from the singleton of the FioriFilledIconButton class with the same number, a distinct
 * integer key and false.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui;

public abstract class FilledIconButtonLambdas {

    /**
     * Every field in this class reads the lowercase instance field of its class, unlike the mixed
     * spellings in FilledButtonLambdas.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(1448839821, ComposableSingletons$FioriFilledIconButtonKt$lambda_1$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(-1520747392, ComposableSingletons$FioriFilledIconButtonKt$lambda_2$1.instance, false);

    /**
     * Field number and class number must stay paired; lambda3 wraps the lambda_3 class and no
     * other.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda3 = new androidx.compose.runtime.internal.a_2(-927258721, ComposableSingletons$FioriFilledIconButtonKt$lambda_3$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda4 = new androidx.compose.runtime.internal.a_2(-333770050, ComposableSingletons$FioriFilledIconButtonKt$lambda_4$1.instance, false);

    /**
     * Like the other fields, this is static and final, so all callers share one object.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda5 = new androidx.compose.runtime.internal.a_2(2060341563, ComposableSingletons$FioriFilledIconButtonKt$lambda_5$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda6 = new androidx.compose.runtime.internal.a_2(938640458, ComposableSingletons$FioriFilledIconButtonKt$lambda_6$1.instance, false);

    /**
     * The last field by number and by position; the flag is false here as in all seven.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda7 = new androidx.compose.runtime.internal.a_2(-2131306117, ComposableSingletons$FioriFilledIconButtonKt$lambda_7$1.instance, false);
}
