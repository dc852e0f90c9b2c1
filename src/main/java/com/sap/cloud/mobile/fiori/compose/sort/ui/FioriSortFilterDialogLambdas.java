/*
 * Holds two shared a_2 objects for the sort and filter dialog, each created once at class
 * initialization from its own int key, the INSTANCE of the matching
 * ComposableSingletons$FioriSortFilterDialogKt lambda class, and false.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui;

public abstract class FioriSortFilterDialogLambdas {

    public static final androidx.compose.runtime.internal.a_2 sortFilterDialogLambda1 = new androidx.compose.runtime.internal.a_2(-1144780559, ComposableSingletons$FioriSortFilterDialogKt$lambda_1$1.INSTANCE, false);

    public static final androidx.compose.runtime.internal.a_2 sortFilterDialogLambda2 = new androidx.compose.runtime.internal.a_2(-1560107376, ComposableSingletons$FioriSortFilterDialogKt$lambda_2$1.INSTANCE, false);
}
