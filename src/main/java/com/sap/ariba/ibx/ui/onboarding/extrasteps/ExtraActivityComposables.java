/*
 * Holds one static a_2, built once when the class loads, around a singleton lambda instance.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps;

import androidx.compose.runtime.internal.a_2;

public abstract class ExtraActivityComposables {

    public static final a_2 lambda1 = new a_2(-1156689866, ComposableSingletons$OnboardingExtraActivityKt$lambda_1$1.INSTANCE, false);
}
