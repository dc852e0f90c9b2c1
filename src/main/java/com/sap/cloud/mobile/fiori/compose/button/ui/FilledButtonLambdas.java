/*
 * Holds five static a_2 values, each built once at class initialization from the singleton of the
 * matching numbered FioriFilledButton class, its own integer key and false.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui;

public abstract class FilledButtonLambdas {

    /**
     * lambda1 to lambda3 read the singleton from INSTANCE, while lambda4 and lambda5 read it from
     * instance. Java names are case-sensitive, so each spelling must match the field its class
     * declares.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(-331234756, ComposableSingletons$FioriFilledButtonKt$lambda_1$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(-951202776, ComposableSingletons$FioriFilledButtonKt$lambda_2$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda3 = new androidx.compose.runtime.internal.a_2(1474830201, ComposableSingletons$FioriFilledButtonKt$lambda_3$1.INSTANCE, false);

    /**
     * From here on the lowercase instance field is used. The key still differs from the other
     * four.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda4 = new androidx.compose.runtime.internal.a_2(-741645144, ComposableSingletons$FioriFilledButtonKt$lambda_4$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda5 = new androidx.compose.runtime.internal.a_2(-1090146117, ComposableSingletons$FioriFilledButtonKt$lambda_5$1.instance, false);
}
