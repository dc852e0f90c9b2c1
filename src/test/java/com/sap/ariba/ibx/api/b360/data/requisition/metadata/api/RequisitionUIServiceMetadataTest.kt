/*
 * Checks that the generated metadata objects resolve to the same instances: the cart type by its
 * qualified name, the default entity set as a singleton of that type, the requisitions set's type,
 * and one property of the approval info type by name.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class RequisitionUIServiceMetadataTest {
    @Test
    fun typesSetsAndTheCartSingletonResolveFromTheServiceMetadata() {
        val cart = RequisitionUIServiceEntitySets.cart
        assertEquals("RequisitionUIService.Cart", cart.name)
        assertTrue(DefaultEntitySets.defaultEntitySet.isSingleton)
        assertSame(cart, DefaultEntitySets.defaultEntitySet.entityType)
        assertSame(RequisitionUIServiceEntitySets.requisitions, EntitySets.requisitions.entityType)
        assertEquals("lineItemId", RequisitionUIServiceTypes.approvalInfo.getProperty("lineItemId").name)
    }
}
