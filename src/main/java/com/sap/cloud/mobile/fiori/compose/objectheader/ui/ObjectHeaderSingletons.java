/*
 * Holds eight static fields, each created once at class load from a fixed integer, a distinct
 * singleton lambda instance and false, and shared by every user of the class. Each field's number
 * matches the lambda it wraps, so lambda3 wraps the lambda_3 instance.
 */
package com.sap.cloud.mobile.fiori.compose.objectheader.ui;

public abstract class ObjectHeaderSingletons {
    /**
     * The fields initialize in declaration order when the class first loads, so reading any one of
     * them builds all eight.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(-1737335744, ComposableSingletons$FioriObjectHeaderKt$lambda_1$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(121608666, ComposableSingletons$FioriObjectHeaderKt$lambda_2$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda3 = new androidx.compose.runtime.internal.a_2(-86456148, ComposableSingletons$FioriObjectHeaderKt$lambda_3$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda4 = new androidx.compose.runtime.internal.a_2(393125264, ComposableSingletons$FioriObjectHeaderKt$lambda_4$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda5 = new androidx.compose.runtime.internal.a_2(1513805546, ComposableSingletons$FioriObjectHeaderKt$lambda_5$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda6 = new androidx.compose.runtime.internal.a_2(367312456, ComposableSingletons$FioriObjectHeaderKt$lambda_6$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda7 = new androidx.compose.runtime.internal.a_2(-739798611, ComposableSingletons$FioriObjectHeaderKt$lambda_7$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda8 = new androidx.compose.runtime.internal.a_2(-1738164469, ComposableSingletons$FioriObjectHeaderKt$lambda_8$1.INSTANCE, false);
}
