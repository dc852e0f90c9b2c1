/*
 * Holds ten shared static values, one for each numbered ComposableSingletons$ObjectCardKt lambda
 * class, all constructed once when the class is first initialized and then handed out unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard;

/**
 * Abstract with no constructor shown, so it acts only as a static holder read through the class
 * name.
 */
public abstract class ObjectCardSingletons {
    /**
     * The field number matches the lambda class number, so lambda1 wraps lambda_1$1.INSTANCE; keep
     * that pairing when fields change.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(188806623, ComposableSingletons$ObjectCardKt$lambda_1$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(-1434253323, ComposableSingletons$ObjectCardKt$lambda_2$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda3 = new androidx.compose.runtime.internal.a_2(1581007052, ComposableSingletons$ObjectCardKt$lambda_3$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda4 = new androidx.compose.runtime.internal.a_2(-1838313843, ComposableSingletons$ObjectCardKt$lambda_4$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda5 = new androidx.compose.runtime.internal.a_2(39971334, ComposableSingletons$ObjectCardKt$lambda_5$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda6 = new androidx.compose.runtime.internal.a_2(815284596, ComposableSingletons$ObjectCardKt$lambda_6$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda7 = new androidx.compose.runtime.internal.a_2(-1838660807, ComposableSingletons$ObjectCardKt$lambda_7$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda8 = new androidx.compose.runtime.internal.a_2(1205237105, ComposableSingletons$ObjectCardKt$lambda_8$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda9 = new androidx.compose.runtime.internal.a_2(-1557292239, ComposableSingletons$ObjectCardKt$lambda_9$1.INSTANCE, false);
    /**
     * lambda10 is the last of the ten, and like the others it is final, so it cannot be swapped
     * once the class is initialized.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda10 = new androidx.compose.runtime.internal.a_2(242544383, ComposableSingletons$ObjectCardKt$lambda_10$1.INSTANCE, false);

}
