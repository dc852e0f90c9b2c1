/*
 * Holds six shared static values, each built once when the class is first initialized from an int,
 * the INSTANCE of a matching ComposableSingletons$ListCardContentKt lambda class and false, so
 * every reader of a field gets the same object.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard;

/**
 * Declared abstract with no constructor shown, so callers reach these values only through the
 * static fields and never through an instance of this class.
 */
public abstract class ListCardContentSingletons {
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(1248106176, ComposableSingletons$ListCardContentKt$lambda_1$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda2 = new androidx.compose.runtime.internal.a_2(138221691, ComposableSingletons$ListCardContentKt$lambda_2$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda3 = new androidx.compose.runtime.internal.a_2(1060844945, ComposableSingletons$ListCardContentKt$lambda_3$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda4 = new androidx.compose.runtime.internal.a_2(1349616269, ComposableSingletons$ListCardContentKt$lambda_4$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda5 = new androidx.compose.runtime.internal.a_2(2140990441, ComposableSingletons$ListCardContentKt$lambda_5$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda6 = new androidx.compose.runtime.internal.a_2(-1592894117, ComposableSingletons$ListCardContentKt$lambda_6$1.INSTANCE, false);

}
