/*
 * Holds ten shared a_2 objects for the slider UI, each built once when the class initializes and
 * then read through a public static final field. Every object is made the same way: an int key,
 * the INSTANCE singleton of the ComposableSingletons$FioriSliderKt lambda class whose number
 * matches the field, and false. The class declares no methods, so callers only read the fields.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui;

/**
 * Abstract with no methods of its own, so it only groups the static fields.
 */
public abstract class FioriSliderLambdas {

    /**
     * Each field pairs with the lambda class of the same number, so sliderLambda1 takes lambda_1
     * and sliderLambda10 takes lambda_10, and no two of the ten int keys here are the same.
     */
    public static final androidx.compose.runtime.internal.a_2 sliderLambda1 = new androidx.compose.runtime.internal.a_2(-1874296372, ComposableSingletons$FioriSliderKt$lambda_1$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 sliderLambda2 = new androidx.compose.runtime.internal.a_2(122083386, ComposableSingletons$FioriSliderKt$lambda_2$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 sliderLambda3 = new androidx.compose.runtime.internal.a_2(534096194, ComposableSingletons$FioriSliderKt$lambda_3$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 sliderLambda4 = new androidx.compose.runtime.internal.a_2(1989992805, ComposableSingletons$FioriSliderKt$lambda_4$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 sliderLambda5 = new androidx.compose.runtime.internal.a_2(-1512945099, ComposableSingletons$FioriSliderKt$lambda_5$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 sliderLambda6 = new androidx.compose.runtime.internal.a_2(2034997675, ComposableSingletons$FioriSliderKt$lambda_6$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 sliderLambda7 = new androidx.compose.runtime.internal.a_2(-1212575939, ComposableSingletons$FioriSliderKt$lambda_7$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 sliderLambda8 = new androidx.compose.runtime.internal.a_2(-1689800856, ComposableSingletons$FioriSliderKt$lambda_8$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 sliderLambda9 = new androidx.compose.runtime.internal.a_2(-1753843719, ComposableSingletons$FioriSliderKt$lambda_9$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 sliderLambda10 = new androidx.compose.runtime.internal.a_2(-18855177, ComposableSingletons$FioriSliderKt$lambda_10$1.INSTANCE, false);
}
