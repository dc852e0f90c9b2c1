package com.sap.ariba.ibx.ui.profile.realmchange;

import androidx.compose.runtime.internal.a_2;

/**
 * Holds one shared static instance built from the lambda singleton, a fixed numeric key and a
 * false flag.
 */
public abstract class RealmChangeComposables {
    public static final a_2 composableLambda
            = new a_2(1147591575, ComposableSingletons$RealmChangeFragmentKt$lambda_1$1.INSTANCE, false);
}
