package com.sap.ariba.ibx.domain.usecase.accounting;

/**
 * Supplies a single name string, with null handling left to implementers.
 */
public interface AccountingNameProvider {

    String getName();

}
