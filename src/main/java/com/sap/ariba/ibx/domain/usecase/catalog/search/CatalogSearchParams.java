/*
 * Holds no state, so every instance equals every other and all share the hash -1 and one text
 * form.
 */
package com.sap.ariba.ibx.domain.usecase.catalog.search;

public final class CatalogSearchParams {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Null and objects of other types fail this test; any CatalogSearchParams passes.
        if (!(o instanceof CatalogSearchParams)) {
            return false;
        }
        return true;
    }

    // The maximum amount of data is fixed at -1.
    @Override
    public final int hashCode() {
        return Integer.hashCode(-1);
    }

    @Override
    public final String toString() {
        return "Params(maxAmountOfData=-1)";
    }
}
