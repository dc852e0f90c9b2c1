/*
 * Appends each Property2 it is invoked with to the list given at construction.
 */
package com.sap.ariba.ibx.api.ariba.data.service

import odata.query.Property2

internal class RemoteServiceImpl_updateLineItemInRequisition_lineItem_1_3_1(private val list: MutableList<Property2>) : (Property2) -> Unit {
    override fun invoke(p0: Property2) {
        list.add(p0);
    }

}
