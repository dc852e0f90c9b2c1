/*
 * Two shared, stateless instances, created once at class initialization and told apart by
 * identity.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui;

public final class ButtonTypeVariant extends ButtonType {
    public static final ButtonTypeVariant primary = new ButtonTypeVariant();
    public static final ButtonTypeVariant secondary = new ButtonTypeVariant();
}
