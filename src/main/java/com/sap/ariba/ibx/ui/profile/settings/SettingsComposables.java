package com.sap.ariba.ibx.ui.profile.settings;

import androidx.compose.runtime.internal.a_2;

/**
 * Holds one shared static instance built from the lambda singleton, a fixed numeric key and a
 * false flag.
 */
public abstract class SettingsComposables {
    public static final a_2 composableLambda
            = new a_2(-55473975, ComposableSingletons$SettingsFragmentKt$lambda_1$1.INSTANCE, false);
}
