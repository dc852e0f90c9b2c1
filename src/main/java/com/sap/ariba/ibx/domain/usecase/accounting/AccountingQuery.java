package com.sap.ariba.ibx.domain.usecase.accounting;

/**
 * Read-only accessors for a paged, searchable, sortable query, with every value supplied by
 * implementations.
 */
public interface AccountingQuery {

    int getPage();

    int getPageSize();

    int getOffset();

    String getSearchTerm();

    String getSortField();

    String getSortOrder();

    String getStatus();

}
