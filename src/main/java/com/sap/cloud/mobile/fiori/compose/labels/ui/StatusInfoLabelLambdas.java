/*
 * Creates twelve shared objects during class initialisation, one per field. Each is built from a
 * distinct int, the INSTANCE singleton of the matching numbered lambda class and a false flag.
 * Because the fields are static and final, they are built once per class load and the same
 * instances go to every reader. The class is abstract and has no instance members.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui;

public abstract class StatusInfoLabelLambdas {
    /**
     * Field N always pairs with lambda_N, and the numbering runs from 1 to 12 with no gaps.
     */
    public static final androidx.compose.runtime.internal.a_2 statusInfoLabelLambda1;
    public static final androidx.compose.runtime.internal.a_2 statusInfoLabelLambda2;
    public static final androidx.compose.runtime.internal.a_2 statusInfoLabelLambda3;
    public static final androidx.compose.runtime.internal.a_2 statusInfoLabelLambda4;
    public static final androidx.compose.runtime.internal.a_2 statusInfoLabelLambda5;
    public static final androidx.compose.runtime.internal.a_2 statusInfoLabelLambda6;
    public static final androidx.compose.runtime.internal.a_2 statusInfoLabelLambda7;
    public static final androidx.compose.runtime.internal.a_2 statusInfoLabelLambda8;
    public static final androidx.compose.runtime.internal.a_2 statusInfoLabelLambda9;
    public static final androidx.compose.runtime.internal.a_2 statusInfoLabelLambda10;
    public static final androidx.compose.runtime.internal.a_2 statusInfoLabelLambda11;
    public static final androidx.compose.runtime.internal.a_2 statusInfoLabelLambda12;

    static {
        // These assignments follow field order, and each field is assigned exactly once here, as a
        // static final field must be. The false literal matches the forceStub value used for the
        // progress-view set.
        statusInfoLabelLambda1 = new androidx.compose.runtime.internal.a_2(1788150237, ComposableSingletons$FioriStatusInfoLabelKt$lambda_1$1.INSTANCE, false);
        statusInfoLabelLambda2 = new androidx.compose.runtime.internal.a_2(-1889267454, ComposableSingletons$FioriStatusInfoLabelKt$lambda_2$1.INSTANCE, false);
        statusInfoLabelLambda3 = new androidx.compose.runtime.internal.a_2(-783224533, ComposableSingletons$FioriStatusInfoLabelKt$lambda_3$1.INSTANCE, false);
        statusInfoLabelLambda4 = new androidx.compose.runtime.internal.a_2(-871766576, ComposableSingletons$FioriStatusInfoLabelKt$lambda_4$1.INSTANCE, false);
        statusInfoLabelLambda5 = new androidx.compose.runtime.internal.a_2(-286209242, ComposableSingletons$FioriStatusInfoLabelKt$lambda_5$1.INSTANCE, false);
        statusInfoLabelLambda6 = new androidx.compose.runtime.internal.a_2(-2004422645, ComposableSingletons$FioriStatusInfoLabelKt$lambda_6$1.INSTANCE, false);
        statusInfoLabelLambda7 = new androidx.compose.runtime.internal.a_2(1775256149, ComposableSingletons$FioriStatusInfoLabelKt$lambda_7$1.INSTANCE, false);
        statusInfoLabelLambda8 = new androidx.compose.runtime.internal.a_2(50248208, ComposableSingletons$FioriStatusInfoLabelKt$lambda_8$1.INSTANCE, false);
        statusInfoLabelLambda9 = new androidx.compose.runtime.internal.a_2(1200043427, ComposableSingletons$FioriStatusInfoLabelKt$lambda_9$1.INSTANCE, false);
        statusInfoLabelLambda10 = new androidx.compose.runtime.internal.a_2(820860894, ComposableSingletons$FioriStatusInfoLabelKt$lambda_10$1.INSTANCE, false);
        statusInfoLabelLambda11 = new androidx.compose.runtime.internal.a_2(518486977, ComposableSingletons$FioriStatusInfoLabelKt$lambda_11$1.INSTANCE, false);
        // This is the last of the twelve; adding a thirteenth needs a new field above and its own
        // assignment in this block.
        statusInfoLabelLambda12 = new androidx.compose.runtime.internal.a_2(-1701126532, ComposableSingletons$FioriStatusInfoLabelKt$lambda_12$1.INSTANCE, false);
    }
}
