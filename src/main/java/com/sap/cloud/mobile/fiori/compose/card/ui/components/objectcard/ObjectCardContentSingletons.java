/*
 * Holds eleven shared static values, one for each numbered
 * ComposableSingletons$ObjectCardContentKt lambda class, all constructed once when this class is
 * initialized and then reused by every caller that reads a field.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard;

/**
 * Abstract and with no constructor shown, so the class serves only as a static holder and the
 * values are read through the class name.
 */
public abstract class ObjectCardContentSingletons {
    /**
     * The field suffix matches the lambda class suffix, so lambda1 wraps lambda_1$1.INSTANCE; a
     * new field should keep that pairing.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(-1147428734, ComposableSingletons$ObjectCardContentKt$lambda_1$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(1804573564, ComposableSingletons$ObjectCardContentKt$lambda_2$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda3 = new androidx.compose.runtime.internal.a_2(-1149492826, ComposableSingletons$ObjectCardContentKt$lambda_3$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda4 = new androidx.compose.runtime.internal.a_2(-1957082599, ComposableSingletons$ObjectCardContentKt$lambda_4$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda5 = new androidx.compose.runtime.internal.a_2(-1894896184, ComposableSingletons$ObjectCardContentKt$lambda_5$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda6 = new androidx.compose.runtime.internal.a_2(96181991, ComposableSingletons$ObjectCardContentKt$lambda_6$1.INSTANCE, false);
    /**
     * Each of the eleven fields passes false as its last argument, and the int argument differs
     * for every field in this file.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda7 = new androidx.compose.runtime.internal.a_2(-392592225, ComposableSingletons$ObjectCardContentKt$lambda_7$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda8 = new androidx.compose.runtime.internal.a_2(453063139, ComposableSingletons$ObjectCardContentKt$lambda_8$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda9 = new androidx.compose.runtime.internal.a_2(-1807131798, ComposableSingletons$ObjectCardContentKt$lambda_9$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda10 = new androidx.compose.runtime.internal.a_2(-602326638, ComposableSingletons$ObjectCardContentKt$lambda_10$1.INSTANCE, false);
    /**
     * All fields are final, so none can be reassigned after initialization and any change means
     * editing the initializer here.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda11 = new androidx.compose.runtime.internal.a_2(464560644, ComposableSingletons$ObjectCardContentKt$lambda_11$1.INSTANCE, false);

}
