/*
 * Holds the requisition service's cart singleton as the default entity set, fetched once at class
 * initialization.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.EntitySet;
import app.requisition4.RequisitionServiceHolder;

public abstract class DefaultEntitySets {
    public static volatile EntitySet defaultEntitySet =
            RequisitionServiceHolder.service.getCartSingleton();
}
