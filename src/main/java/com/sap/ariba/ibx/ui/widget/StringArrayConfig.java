/*
 * ArrayConfig whose constructor passes the code, labels and suggestions straight to the base
 * constructor.
 */
package com.sap.ariba.ibx.ui.widget;

public final class StringArrayConfig extends ArrayConfig {
    public StringArrayConfig(int code, String[] labels, String[] suggestions) {
        super(code, labels, (String[]) suggestions);
    }
}
