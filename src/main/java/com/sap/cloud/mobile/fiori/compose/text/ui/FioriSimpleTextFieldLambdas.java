/*
 * Holds eleven shared a_2 objects for the simple text field, each created once when the class
 * initializes and then read through a public static final field. Each object gets an int key, the
 * instance singleton of the ComposableSingletons$FioriSimpleTextFieldKt lambda class whose number
 * matches the field, and false. The class declares no methods, so callers only read the fields.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui;

/**
 * Abstract and method-free, it only groups the static fields below.
 */
public abstract class FioriSimpleTextFieldLambdas {

    /**
     * simpleTextFieldLambdaN always pairs with lambda_N, and no two of the eleven int keys are the
     * same.
     */
    public static final androidx.compose.runtime.internal.a_2 simpleTextFieldLambda1 = new androidx.compose.runtime.internal.a_2(770739369, ComposableSingletons$FioriSimpleTextFieldKt$lambda_1$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 simpleTextFieldLambda2 = new androidx.compose.runtime.internal.a_2(896615521, ComposableSingletons$FioriSimpleTextFieldKt$lambda_2$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 simpleTextFieldLambda3 = new androidx.compose.runtime.internal.a_2(584599808, ComposableSingletons$FioriSimpleTextFieldKt$lambda_3$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 simpleTextFieldLambda4 = new androidx.compose.runtime.internal.a_2(-1644940882, ComposableSingletons$FioriSimpleTextFieldKt$lambda_4$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 simpleTextFieldLambda5 = new androidx.compose.runtime.internal.a_2(-1023546037, ComposableSingletons$FioriSimpleTextFieldKt$lambda_5$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 simpleTextFieldLambda6 = new androidx.compose.runtime.internal.a_2(1029389082, ComposableSingletons$FioriSimpleTextFieldKt$lambda_6$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 simpleTextFieldLambda7 = new androidx.compose.runtime.internal.a_2(965939515, ComposableSingletons$FioriSimpleTextFieldKt$lambda_7$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 simpleTextFieldLambda8 = new androidx.compose.runtime.internal.a_2(-830561053, ComposableSingletons$FioriSimpleTextFieldKt$lambda_8$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 simpleTextFieldLambda9 = new androidx.compose.runtime.internal.a_2(314930417, ComposableSingletons$FioriSimpleTextFieldKt$lambda_9$1.instance, false);

    public static final androidx.compose.runtime.internal.a_2 simpleTextFieldLambda10 = new androidx.compose.runtime.internal.a_2(-1130892035, ComposableSingletons$FioriSimpleTextFieldKt$lambda_10$1.instance, false);

    /**
     * These lambda classes expose a lowercase instance field rather than the INSTANCE used by the
     * slider, tags and dialog holders.
     */
    public static final androidx.compose.runtime.internal.a_2 simpleTextFieldLambda11 = new androidx.compose.runtime.internal.a_2(-418812194, ComposableSingletons$FioriSimpleTextFieldKt$lambda_11$1.instance, false);
}
