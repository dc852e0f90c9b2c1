/*
 * Checks the demo repository's canned data through the RequisitionRepository interface. It lists
 * requisitions, a header, and line items, and it shows how unknown or mismatched ids are reported.
 * An unknown requisition gives a failed Result, while a line item asked for under the wrong
 * requisition gives success with null.
 */
package com.sap.ariba.ibx.sarm.data.repository.requisition

import app.player.base.UseCaseDependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RequisitionDemoRepositoryTest {

    /**
     * Typed as the interface, so only calls the interface offers are tested, and the same calls
     * serve the remote repository.
     */
    private val repository: RequisitionRepository =
        RequisitionDemoRepository(UseCaseDependencies(Dispatchers.Default, Dispatchers.IO))

    @Test
    fun listsRequisitionsAndTheirItems() = runBlocking {
        // Page 1 holds both demo requisitions, and recordCount equals the list's length because
        // nothing is paged past.
        val page = repository.getRequisitionList(1).getOrThrow() as app.requisition.dto.CardStyles
        assertEquals(listOf("PR4540327", "PR12893524"), page.requisitions.map { it.purchaseRequisitionId })
        assertEquals(2, page.recordCount)

        val header = repository.getRequisitionHeader("requisition02").getOrThrow()
            as app.requisition.dto.RequisitionHeaderDto
        // toPlainString keeps the scale, so the total must be stored as 2227.00 and not 2227.
        assertEquals("2227.00", header.totalAmount.amount.toPlainString())

        val rows = repository.getLineItemsForRequisition("requisition01").getOrThrow() as List<*>
        assertEquals(
            listOf("line_item001", "line_item002"),
            rows.map { (it as app.requisition.dto.RequisitionItemDto).lineItemGuid }
        )
    }

    @Test
    fun unknownRequisitionFailsButMismatchedLineItemIsEmpty() = runBlocking {
        // Both reads fail for an id the demo data lacks, rather than returning an empty success.
        assertTrue(repository.getRequisitionHeader("nope").isFailure)
        assertTrue(repository.getBillingDetails("nope").isFailure)
        // A known line item asked for under the other requisition is no failure, only nothing.
        assertNull(repository.getLineItemDetails("requisition02", "line_item001").getOrThrow())
        val found = repository.getLineItemDetails("requisition01", "line_item001").getOrThrow()
            as lineitem.LineItem
        // line_item001 of requisition01 carries a net amount of 248.00 at scale two.
        assertEquals("248.00", found.priceBreakdown.netAmountItem.amount.toPlainString())
    }
}
