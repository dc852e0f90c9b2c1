/*
 * Twelve static a_2 values, each built once when the class is initialized. Each one gets a
 * distinct integer, the INSTANCE of the numbered ComposableSingletons$FioriTextButtonKt class that
 * matches its field, and false. Every reader then shares the same object. The class is abstract
 * and declares nothing but these fields.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui;

import androidx.compose.runtime.internal.a_2;

// Composable lambda singletons of FioriTextButton.

public abstract class TextButtonLambdas {
    /**
     * Each field's number matches the lambda_N class it wraps, from lambda1 through lambda12, with
     * no gaps.
     */
    public static final a_2 lambda1 = new a_2(-1648893679, ComposableSingletons$FioriTextButtonKt$lambda_1$1.INSTANCE, false);
    public static final a_2 lambda2 = new a_2(164984317, ComposableSingletons$FioriTextButtonKt$lambda_2$1.INSTANCE, false);
    public static final a_2 lambda3 = new a_2(954100110, ComposableSingletons$FioriTextButtonKt$lambda_3$1.INSTANCE, false);
    public static final a_2 lambda4 = new a_2(-2093133352, ComposableSingletons$FioriTextButtonKt$lambda_4$1.INSTANCE, false);
    public static final a_2 lambda5 = new a_2(911356092, ComposableSingletons$FioriTextButtonKt$lambda_5$1.INSTANCE, false);
    public static final a_2 lambda6 = new a_2(-24534478, ComposableSingletons$FioriTextButtonKt$lambda_6$1.INSTANCE, false);
    public static final a_2 lambda7 = new a_2(-237031811, ComposableSingletons$FioriTextButtonKt$lambda_7$1.INSTANCE, false);
    public static final a_2 lambda8 = new a_2(-1875093378, ComposableSingletons$FioriTextButtonKt$lambda_8$1.INSTANCE, false);
    public static final a_2 lambda9 = new a_2(752843176, ComposableSingletons$FioriTextButtonKt$lambda_9$1.INSTANCE, false);
    public static final a_2 lambda10 = new a_2(2035883512, ComposableSingletons$FioriTextButtonKt$lambda_10$1.INSTANCE, false);
    public static final a_2 lambda11 = new a_2(-908082904, ComposableSingletons$FioriTextButtonKt$lambda_11$1.INSTANCE, false);
    /**
     * This is the last field; a new one would be lambda13, with its own integer and
     * lambda_13$1.INSTANCE.
     */
    public static final a_2 lambda12 = new a_2(-380411056, ComposableSingletons$FioriTextButtonKt$lambda_12$1.INSTANCE, false);
}
