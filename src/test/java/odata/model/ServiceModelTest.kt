/*
 * Fills a bare ServiceModel by hand to check three things: the lookup order between its own entity
 * sets and its lookup sets, the UndefinedException message for an unknown set, and that
 * validateFields makes the entity-set map reject later puts.
 */
package odata.model

import com.sap.cloud.mobile.kotlin.odata.core.ImmutableException
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import odata.query.EntitySet
import odata.query.EntityType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

class ServiceModelTest {
    /**
     * Each set gets a fresh EntityType, since only names matter to these lookups.
     */
    private fun set(name: String) = EntitySet().also { it.name = name; it.entityType = EntityType() }

    @Test
    fun lookupsPreferTheModelsOwnNamesThenLookupNamesAndValidationFreezesThem() {
        val model = ServiceModel()
        val own = set("Requisitions")
        val lookup = set("Requisitions")
        val type = EntityType()
        model.entitySets.put("Requisitions", own)
        model.lookupSets.put("Requisitions", lookup)
        model.lookupSets.put("draft:Requisition", set("RequisitionDrafts"))
        model.entityTypes.putEntityType("Api.Requisition", type)

        // Both maps hold Requisitions, and the model's own set wins.
        assertSame(own, model.getEntitySet("Requisitions"))
        // A name found only in lookupSets still resolves, here to a set with a different name.
        assertEquals("RequisitionDrafts", model.getEntitySet("draft:Requisition").name)
        assertSame(type, model.getEntityType("Api.Requisition"))
        try {
            model.getEntitySet("Invoices")
            fail()
        } catch (e: UndefinedException) {
            assertEquals("Undefined entity set: Invoices.", e.message)
        }

        model.validateFields()
        try {
            model.entitySets.put("Invoices", set("Invoices"))
            fail()
        } catch (e: ImmutableException) {
        }
        // The failed put left the existing entry in place.
        assertSame(own, model.getEntitySet("Requisitions"))
    }
}
