/*
 * Mutable holder for one string, null until assigned, with no synchronization.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui;

public final class TextFieldValueHolder {
   public String value;
}
