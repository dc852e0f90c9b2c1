/*
 * Six static a_2 values, each built once at class initialization from an integer of its own, the
 * INSTANCE of the matching numbered class, and false. Every reader then shares these values. The
 * class is abstract and holds only these fields.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui;

import androidx.compose.runtime.internal.a_2;

// Composable lambda singletons of FioriStandardIconButton.

public abstract class StandardIconButtonLambdas {
    /**
     * Field lambdaN always wraps lambda_N$1.INSTANCE; keep that pairing when you add fields.
     */
    public static final a_2 lambda1 = new a_2(-329345038, ComposableSingletons$FioriStandardIconButtonKt$lambda_1$1.INSTANCE, false);
    public static final a_2 lambda2 = new a_2(965073809, ComposableSingletons$FioriStandardIconButtonKt$lambda_2$1.INSTANCE, false);
    public static final a_2 lambda3 = new a_2(-2035474640, ComposableSingletons$FioriStandardIconButtonKt$lambda_3$1.INSTANCE, false);
    public static final a_2 lambda4 = new a_2(-741055793, ComposableSingletons$FioriStandardIconButtonKt$lambda_4$1.INSTANCE, false);
    public static final a_2 lambda5 = new a_2(9412251, ComposableSingletons$FioriStandardIconButtonKt$lambda_5$1.INSTANCE, false);
    public static final a_2 lambda6 = new a_2(1990019498, ComposableSingletons$FioriStandardIconButtonKt$lambda_6$1.INSTANCE, false);
}
