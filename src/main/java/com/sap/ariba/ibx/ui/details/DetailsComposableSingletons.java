/*
 * Holds one static lambda1 instance, assigned in the static block when the class first loads and
 * then shared.
 */
package com.sap.ariba.ibx.ui.details;

public abstract class DetailsComposableSingletons {
    public static final androidx.compose.runtime.internal.a_2 lambda1;

    static {
        lambda1 =
                new androidx.compose.runtime.internal.a_2(286493880,
                        ComposableSingletons$DetailsFragmentKt$lambda_1$1.INSTANCE,
                        false);
    }
}
