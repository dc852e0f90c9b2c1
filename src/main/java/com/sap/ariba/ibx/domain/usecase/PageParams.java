/*
 * Wraps a page number as a value object whose equality depends only on the page, while its hash
 * and text form also include a page size fixed at 20.
 */
package com.sap.ariba.ibx.domain.usecase;

public final class PageParams {

    public final int page;

    public PageParams(final int page) {
        this.page = page;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof PageParams) {
            int otherPage = ((PageParams) o).page;
            if (this.page == otherPage) {
                return true;
            }
        }
        return false;
    }

    // The page size is fixed at 20.
    @Override
    public final int hashCode() {
        // For page 2: 2 * 31 = 62, plus 20 gives 82; equal pages always give equal hashes.
        int result = Integer.hashCode(page) * 31;
        return Integer.hashCode(20) + result;
    }

    @Override
    public final String toString() {
        return "Params(page=" + page + ", pageSize=20)";
    }
}
