/*
 * Holds two shared a_2 objects for the tags row, each created once at class initialization from
 * its own int key, the INSTANCE of the matching ComposableSingletons$FioriTagsRowKt lambda class,
 * and false.
 */
package com.sap.cloud.mobile.fiori.compose.tag.ui;

public abstract class FioriTagsRowLambdas {

    public static final androidx.compose.runtime.internal.a_2 tagsRowLambda1 = new androidx.compose.runtime.internal.a_2(307929990, ComposableSingletons$FioriTagsRowKt$lambda_1$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 tagsRowLambda2 = new androidx.compose.runtime.internal.a_2(1326928987, ComposableSingletons$FioriTagsRowKt$lambda_2$1.INSTANCE, false);
}
