/*
 * Exposes one shared a_2 object, filterBarLambda2, assigned once in the static initializer from an
 * int key, the lambda_2 singleton of ComposableSingletons$FioriFilterBarKt, and false.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui;

public abstract class FioriFilterBarLambdas {

    public static final androidx.compose.runtime.internal.a_2 filterBarLambda2;

    static {
        new androidx.compose.runtime.internal.a_2(104382859, ComposableSingletons$FioriFilterBarKt$lambda_1$1.INSTANCE, false);
        filterBarLambda2 = new androidx.compose.runtime.internal.a_2(584021356, ComposableSingletons$FioriFilterBarKt$lambda_2$1.INSTANCE, false);
    }
}
