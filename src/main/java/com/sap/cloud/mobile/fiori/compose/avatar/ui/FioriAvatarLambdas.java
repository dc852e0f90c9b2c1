/*
 * Holds one static a_2 value, created once at class initialization from a singleton instance, a
 * fixed integer key and false.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui;

public abstract class FioriAvatarLambdas {

    /**
     * The key differs from those of the other holders, and the flag is false as in every such
     * field shown.
     */
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(2092878248, ComposableSingletons$FioriAvatarBuilderKt$lambda_1$1.instance, false);
}
