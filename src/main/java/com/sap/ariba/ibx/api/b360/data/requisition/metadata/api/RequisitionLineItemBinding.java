/*
 * Wraps a complex value of the delete line item criteria type; that type's SupplierId and
 * LineItemArray properties are looked up once, when the class initializes.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.ComplexType;
import odata.query.ComplexValue2;
import odata.support.ExtendedIntArray;

/**
 * Line item binding for the delete line item criteria type.
 */
public final class RequisitionLineItemBinding extends ComplexValue2 {
    public static final int NONE                        = 0;

    static {
        // Reading deleteLineItemCriteria first initializes RequisitionUIServiceTypes, so all of
        // its complex-type lookups run before these property lookups.
        RequisitionUIServiceTypes.deleteLineItemCriteria.getProperty("SupplierId");
        RequisitionUIServiceTypes.deleteLineItemCriteria.getProperty("LineItemArray");
    }

    public RequisitionLineItemBinding(boolean isRoot, ComplexType complexType, ExtendedIntArray extensionFields) {
        super(isRoot, complexType, extensionFields);
    }

    @Override
    public final boolean isGenerated() {
        return true;
    }
}
