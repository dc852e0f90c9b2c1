/*
 * Builds six shared objects once, when the class is first initialised, each from its own int, the
 * INSTANCE of a matching singleton and the forceStub flag.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui;

public abstract class FioriProgressViewKpiLambdas {


    public static final androidx.compose.runtime.internal.a_2 progressViewLambda1, progressViewLambda2,
            progressViewLambda3, progressViewLambda4, progressViewLambda5, progressViewLambda6;

    static {
        // One local false flag is passed to all six constructors below.
        final boolean forceStub = false;
        // Field N takes lambda_N's INSTANCE, and the six ints all differ, so keep each int with
        // its singleton when editing.
        progressViewLambda1 = new androidx.compose.runtime.internal.a_2(151621050, ComposableSingletons$FioriProgressViewKpiKt$lambda_1$1.INSTANCE, forceStub);
        progressViewLambda2 = new androidx.compose.runtime.internal.a_2(-344465219, ComposableSingletons$FioriProgressViewKpiKt$lambda_2$1.INSTANCE, forceStub);
        progressViewLambda3 = new androidx.compose.runtime.internal.a_2(-1165079966, ComposableSingletons$FioriProgressViewKpiKt$lambda_3$1.INSTANCE, forceStub);
        progressViewLambda4 = new androidx.compose.runtime.internal.a_2(1881635491, ComposableSingletons$FioriProgressViewKpiKt$lambda_4$1.INSTANCE, forceStub);
        progressViewLambda5 = new androidx.compose.runtime.internal.a_2(-1982623360, ComposableSingletons$FioriProgressViewKpiKt$lambda_5$1.INSTANCE, forceStub);
        progressViewLambda6 = new androidx.compose.runtime.internal.a_2(-18454789, ComposableSingletons$FioriProgressViewKpiKt$lambda_6$1.INSTANCE, forceStub);
    }

}
