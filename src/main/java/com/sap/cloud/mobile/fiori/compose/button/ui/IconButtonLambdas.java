/*
 * Holds twenty-nine static a_2 values, lambda1 to lambda29, each created once when the class is
 * initialized. Each field wraps the singleton of the FioriIconButton class carrying the same
 * number, together with its own integer key and false. The fields are listed in the string order
 * of their names rather than numeric order, so lambda10 to lambda19 sit between lambda1 and
 * lambda2. The singleton is read from INSTANCE in some fields and from instance in others.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui;

public abstract class IconButtonLambdas {

    /**
     * Reads the lowercase instance field, as lambda1 to lambda8, lambda10 to lambda19 and lambda26
     * to lambda29 all do.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(-1086074562, ComposableSingletons$FioriIconButtonKt$lambda_1$1.instance, false);

    /**
     * String ordering places lambda10 here, right after lambda1. It still wraps lambda_10 and no
     * other class.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda10 = new androidx.compose.runtime.internal.a_2(557298779, ComposableSingletons$FioriIconButtonKt$lambda_10$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda11 = new androidx.compose.runtime.internal.a_2(1956179520, ComposableSingletons$FioriIconButtonKt$lambda_11$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda12 = new androidx.compose.runtime.internal.a_2(-959214655, ComposableSingletons$FioriIconButtonKt$lambda_12$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda13 = new androidx.compose.runtime.internal.a_2(139096631, ComposableSingletons$FioriIconButtonKt$lambda_13$1.instance, false);

    /**
     * Every key in this class is distinct; this one, like the others, is passed unchanged to the
     * a_2 constructor.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda14 = new androidx.compose.runtime.internal.a_2(-2132625426, ComposableSingletons$FioriIconButtonKt$lambda_14$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda15 = new androidx.compose.runtime.internal.a_2(-660346833, ComposableSingletons$FioriIconButtonKt$lambda_15$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda16 = new androidx.compose.runtime.internal.a_2(811931760, ComposableSingletons$FioriIconButtonKt$lambda_16$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda17 = new androidx.compose.runtime.internal.a_2(-2010756943, ComposableSingletons$FioriIconButtonKt$lambda_17$1.instance, false);

    /**
     * Static final, so every reader of lambda18 gets the one object made when the class was
     * initialized.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda18 = new androidx.compose.runtime.internal.a_2(-538478350, ComposableSingletons$FioriIconButtonKt$lambda_18$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda19 = new androidx.compose.runtime.internal.a_2(-2084154795, ComposableSingletons$FioriIconButtonKt$lambda_19$1.instance, false);

    /**
     * lambda2 appears only after all the two-digit names starting with 1, because the names sort
     * as strings.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(-56836619, ComposableSingletons$FioriIconButtonKt$lambda_2$1.instance, false);

    /**
     * lambda20 to lambda25 read INSTANCE rather than instance. Java treats the two spellings as
     * different fields, so each must match the field its class declares.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda20 = new androidx.compose.runtime.internal.a_2(637949861, ComposableSingletons$FioriIconButtonKt$lambda_20$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda21 = new androidx.compose.runtime.internal.a_2(1880787739, ComposableSingletons$FioriIconButtonKt$lambda_21$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda22 = new androidx.compose.runtime.internal.a_2(1065953746, ComposableSingletons$FioriIconButtonKt$lambda_22$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda23 = new androidx.compose.runtime.internal.a_2(-1065711341, ComposableSingletons$FioriIconButtonKt$lambda_23$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 lambda24 = new androidx.compose.runtime.internal.a_2(1097590868, ComposableSingletons$FioriIconButtonKt$lambda_24$1.INSTANCE, false);

    /**
     * The last of the six fields that use INSTANCE.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda25 = new androidx.compose.runtime.internal.a_2(-1034074219, ComposableSingletons$FioriIconButtonKt$lambda_25$1.INSTANCE, false);

    /**
     * From lambda26 on, the lowercase instance field is used again.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda26 = new androidx.compose.runtime.internal.a_2(1129227990, ComposableSingletons$FioriIconButtonKt$lambda_26$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda27 = new androidx.compose.runtime.internal.a_2(-2118423239, ComposableSingletons$FioriIconButtonKt$lambda_27$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda28 = new androidx.compose.runtime.internal.a_2(959097709, ComposableSingletons$FioriIconButtonKt$lambda_28$1.instance, false);

    /**
     * lambda29 has the highest number, yet string ordering puts lambda3 to lambda9 after it.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda29 = new androidx.compose.runtime.internal.a_2(-455130069, ComposableSingletons$FioriIconButtonKt$lambda_29$1.instance, false);

    /**
     * lambda3 to lambda8 follow, each wrapping the class with its own number.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda3 = new androidx.compose.runtime.internal.a_2(2089729846, ComposableSingletons$FioriIconButtonKt$lambda_3$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda4 = new androidx.compose.runtime.internal.a_2(-58670985, ComposableSingletons$FioriIconButtonKt$lambda_4$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda5 = new androidx.compose.runtime.internal.a_2(-159862948, ComposableSingletons$FioriIconButtonKt$lambda_5$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda6 = new androidx.compose.runtime.internal.a_2(-1314766505, ComposableSingletons$FioriIconButtonKt$lambda_6$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda7 = new androidx.compose.runtime.internal.a_2(-115536350, ComposableSingletons$FioriIconButtonKt$lambda_7$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 lambda8 = new androidx.compose.runtime.internal.a_2(1907708889, ComposableSingletons$FioriIconButtonKt$lambda_8$1.instance, false);

    /**
     * lambda9 comes last by name but is the only single-digit field that reads INSTANCE. Its flag
     * is false, as in every field here.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda9 = new androidx.compose.runtime.internal.a_2(-914979814, ComposableSingletons$FioriIconButtonKt$lambda_9$1.INSTANCE, false);
}
