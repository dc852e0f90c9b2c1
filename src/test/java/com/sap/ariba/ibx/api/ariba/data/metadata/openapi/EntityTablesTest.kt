/*
 * Checks that the generated tables resolve from the service metadata. It covers the requisition
 * type's qualified name and its set, a list-valued property and a complex property, and the names
 * of one function and one action import.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class EntityTablesTest {
    @Test
    fun entityTypesSetsAndOperationsResolveFromTheServiceMetadata() {
        val requisition = EntityTables.requisition
        assertEquals("com.sap.ibx.odata.edm.Requisition", requisition.name)
        assertSame(requisition, EntitySets.requisitionSet.entityType)
        assertTrue(requisition.getProperty("LineItemSet").type.isEntityList())
        assertSame(EntityTables.headerFields, requisition.getProperty("HeaderFields").type)
        assertEquals("SearchByKeyWord", ServiceOperations.searchByKeyWord.name)
        assertEquals("WithdrawRequisition", ActionImports.withdrawRequisition.name)
    }
}
