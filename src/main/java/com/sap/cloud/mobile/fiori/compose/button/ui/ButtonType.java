package com.sap.cloud.mobile.fiori.compose.button.ui;

/**
 * Declares no members, so subclasses share only this type and have nothing to override.
 */
public abstract class ButtonType {

}
