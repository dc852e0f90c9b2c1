package com.sap.ariba.ibx.api.ariba.data.service;

/**
 * The pagination details.
 */
public final class Pagination {
    public final int page;
    public final int pageSize;
    // offset of the first item; pages count from 1
    public final int offset;

    public Pagination(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
        // Example: page 3 with pageSize 20 gives offset 40, so page 1 always starts at 0.
        this.offset = (page - 1) * pageSize;
    }

    /** The offset under the name the remote calls send it as ($skip). */
    public final int getSkip() {
        return offset;
    }

    /** The page size under the name the remote calls send it as ($top). */
    public final int getTop() {
        return pageSize;
    }

    /**
     * Compares only page and pageSize; offset is derived from both, so it adds nothing.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Pagination)) {
            return false;
        }
        Pagination other = (Pagination) o;
        if (this.page != other.page) {
            return false;
        }
        return pageSize == other.pageSize;
    }

    /**
     * Computed as 31 * page + pageSize, the two fields equals compares.
     */
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(page) * 31;
        return Integer.hashCode(pageSize) + result;
    }

    @Override
    public final String toString() {
        return "Pagination(page=" + page + ", pageSize=" + pageSize + ")";
    }
}
