/*
 * Wraps a raw ArrayList as a value object whose equality and hash follow the list's own equals and
 * hashCode.
 */
package com.sap.ariba.ibx.domain.usecase.securestore;

import java.util.ArrayList;

public final class SchemaValueParams {
    public final ArrayList value;

    public SchemaValueParams(ArrayList value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SchemaValueParams) {
                SchemaValueParams other = (SchemaValueParams) o;
                // Requires value to be non-null, since equals and hashCode both call methods on
                // it; lists match when their elements match in order.
                if (value.equals(other.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Offsetting by a fixed constant keeps equal lists at equal hashes; overflow simply wraps.
        return value.hashCode() - 1940226248;
    }

    @Override
    public final String toString() {
        return "Params(key=LineItemSchema, value=" + value + ")";
    }
}
