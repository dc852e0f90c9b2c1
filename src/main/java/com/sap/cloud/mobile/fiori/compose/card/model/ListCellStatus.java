/*
 * Pairs a status code with its status string as an immutable value with field-wise equality, a
 * matching hash and a text form.
 */
package com.sap.cloud.mobile.fiori.compose.card.model;

public final class ListCellStatus {
    public final ListCellStatusCode statusCode;
    public final String statusString;

    public ListCellStatus(ListCellStatusCode listCellStatusCode, String statusString) {
        this.statusCode = listCellStatusCode;
        this.statusString = statusString;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ListCellStatus) {
            ListCellStatus listCellStatus = (ListCellStatus) obj;
            // Both fields of this object must be non-null, because equals is called on each of
            // them.
            if (this.statusCode.equals(listCellStatus.statusCode) && this.statusString.equals(listCellStatus.statusString)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme, so objects that are equal under equals get the same
        // hash. For example, a code hashing to 2 and the string "a" (hash 97) give 2*31+97 = 159.
        return this.statusString.hashCode() + (this.statusCode.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ListCellStatus(statusCode=");
        sb.append(this.statusCode);
        sb.append(", statusString=");
        return sb.append(this.statusString).append(')').toString();
    }
}
