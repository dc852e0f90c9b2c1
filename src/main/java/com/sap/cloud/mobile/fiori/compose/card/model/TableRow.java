/*
 * Wraps a raw list of columns as one table row whose equality, hash and text all come from that
 * list. Two rows match when their lists hold equal elements in the same order.
 */
package com.sap.cloud.mobile.fiori.compose.card.model;

import java.util.ArrayList;

public final class TableRow {
    public final ArrayList columns;

    public TableRow(ArrayList columns) {
        this.columns = columns;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TableRow) || !this.columns.equals(((TableRow) obj).columns)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.columns.hashCode();
    }

    @Override
    public final String toString() {
        // Uses the list's own text, so two columns x and y print as TableRow(columns=[x, y]).
        return "TableRow(columns=" + this.columns + ")";
    }
}
