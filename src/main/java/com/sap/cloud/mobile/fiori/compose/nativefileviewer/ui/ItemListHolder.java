/*
 * Holds one raw, mutable ArrayList, created empty; the final field keeps the same list for the
 * holder's life.
 */
package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui;

import java.util.ArrayList;

public final class ItemListHolder {
    public final ArrayList items = new ArrayList();
}
