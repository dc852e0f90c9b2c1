/*
 * Eight static a_2 values, each built once at class initialization from a distinct integer, the
 * INSTANCE of the numbered ComposableSingletons$FioriTonalIconButtonKt class, and false. Every
 * reader then shares these values. The class is abstract and has only these fields.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui;

import androidx.compose.runtime.internal.a_2;

// Composable lambda singletons of FioriTonalIconButton.

public abstract class TonalIconButtonLambdas {
    /**
     * Field lambdaN always wraps lambda_N$1.INSTANCE, from 1 through 8; keep that pairing when
     * adding or reordering fields.
     */
    public static final a_2 lambda1 = new a_2(-1618190603, ComposableSingletons$FioriTonalIconButtonKt$lambda_1$1.INSTANCE, false);
    public static final a_2 lambda2 = new a_2(500860372, ComposableSingletons$FioriTonalIconButtonKt$lambda_2$1.INSTANCE, false);
    public static final a_2 lambda3 = new a_2(-1675055949, ComposableSingletons$FioriTonalIconButtonKt$lambda_3$1.INSTANCE, false);
    public static final a_2 lambda4 = new a_2(443995026, ComposableSingletons$FioriTonalIconButtonKt$lambda_4$1.INSTANCE, false);
    public static final a_2 lambda5 = new a_2(-1731921295, ComposableSingletons$FioriTonalIconButtonKt$lambda_5$1.INSTANCE, false);
    public static final a_2 lambda6 = new a_2(-358891075, ComposableSingletons$FioriTonalIconButtonKt$lambda_6$1.INSTANCE, false);
    public static final a_2 lambda7 = new a_2(-633399090, ComposableSingletons$FioriTonalIconButtonKt$lambda_7$1.INSTANCE, false);
    public static final a_2 lambda8 = new a_2(1161847613, ComposableSingletons$FioriTonalIconButtonKt$lambda_8$1.INSTANCE, false);
}
