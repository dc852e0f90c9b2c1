package com.sap.cloud.mobile.fiori.compose.button.ui;

/**
 * Declares no abstract members, so subclasses share only this type and have nothing to override.
 */
public abstract class ButtonType {

    /** The two variants, reached through the type as its callers name them (a FAB's collapsed and expanded states). */
    public static final ButtonTypeVariant primary = ButtonTypeVariant.primary;

    public static final ButtonTypeVariant secondary = ButtonTypeVariant.secondary;
}
