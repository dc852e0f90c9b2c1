/*
 * Holds no fields, so any two instances are equal and hash to the same fixed constant.
 */
package com.sap.ariba.ibx.domain.usecase.securestore;

public final class SchemaKeyParams {

    @Override
    public final boolean equals(Object o) {
        // Returns false only for null or an object that is not a SchemaKeyParams.
        if (this != o) {
            if (!(o instanceof SchemaKeyParams)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -616777272;
    }

    @Override
    public final String toString() {
        return "Params(key=LineItemSchema)";
    }
}
