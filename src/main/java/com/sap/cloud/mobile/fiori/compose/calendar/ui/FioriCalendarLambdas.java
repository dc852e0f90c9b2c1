/*
 * Builds seven a_2 objects when the class is first initialized. Each one comes from an int key,
 * the INSTANCE singleton of the matching numbered ComposableSingletons$FioriCalendarKt lambda
 * class and false. Six are kept in public static final fields, so every read returns the same
 * object.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui;

import androidx.compose.runtime.internal.a_2;

public abstract class FioriCalendarLambdas {
    public static final a_2 fioriCalendarLambda1 = new a_2(-555392669, ComposableSingletons$FioriCalendarKt$lambda_1$1.INSTANCE, false);

    public static final a_2 fioriCalendarLambda2 = new a_2(-1382220199, ComposableSingletons$FioriCalendarKt$lambda_2$1.INSTANCE, false);

    // The third lambda is created but not kept.
    static {
        // Static fields and this block run in source order, so this object is built after
        // fioriCalendarLambda2 and before fioriCalendarLambda4.
        new a_2(1262079172, ComposableSingletons$FioriCalendarKt$lambda_3$1.INSTANCE, false);
    }

    public static final a_2 fioriCalendarLambda4 = new a_2(-141703716, ComposableSingletons$FioriCalendarKt$lambda_4$1.INSTANCE, false);

    public static final a_2 fioriCalendarLambda5 = new a_2(984047113, ComposableSingletons$FioriCalendarKt$lambda_5$1.INSTANCE, false);

    public static final a_2 fioriCalendarLambda6 = new a_2(176399239, ComposableSingletons$FioriCalendarKt$lambda_6$1.INSTANCE, false);

    public static final a_2 fioriCalendarLambda7 = new a_2(-588914743, ComposableSingletons$FioriCalendarKt$lambda_7$1.INSTANCE, false);
}
