/*
 * Maps single b360 entities, filled in memory, to the app's requisition cards, headers, line items
 * and ship-to addresses. Each mapping uses the mapper or converter kind that AppComponent wires
 * for it. The number passed to SessionBoundMapper or SessionBoundConverter picks the kind: mapper
 * 1 gives cards and mapper 0 headers, while converter 0 reads requested items and converter 1
 * reads requisition items. The `with` helper fills each entity's properties from plain text, so
 * every property value reaches the mappers as a string.
 */
package com.sap.ariba.ibx.sarm.data.repository.requisition

import app.address.AddressDetails
import app.requisition.dto.RequisitionItemDto
import com.google.android.gms.internal.mlkit_vision_common.ProductImage
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.e4
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.DeliveryAddress
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionEntity
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionItemMetadata2
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionLineItem
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionUIServiceEntitySets
import com.sap.ariba.ibx.sarm.data.dto.requisition.RequisitionStatus
import com.sap.cloud.mobile.foundation.authentication.TaggedHolder
import java.math.BigDecimal
import kotlinx.serialization.json.Json
import lineitem.LineItemSummary
import mappers.SessionBoundConverter
import mappers.SessionBoundMapper
import mappers.ShippingAddressMapper
import money.Money
import network.NetworkDataHolder
import odata.query.Entity
import odata.query.Property2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The remote repository's mappings of the b360 entities, built as AppComponent builds them. */
@RunWith(RobolectricTestRunner::class)
class RemoteRequisitionMappingTest {
    /**
     * One session is shared by every mapper here, and its base URL is the host that image paths
     * are read against.
     */
    private val session = TaggedHolder(NetworkDataHolder().apply { baseUrl = "https://b360.example/" })

    /**
     * Sets each pair in order, each text wrapped as a string value. A null property fails at `!!`
     * with a NullPointerException before anything is set, and a property named twice keeps its
     * last text.
     */
    private fun <E : Entity> E.with(vararg values: Pair<Property2?, String>): E = apply {
        values.forEach { (property, text) -> setPropertyValue(property!!, StringValues.of(text)) }
    }

    /**
     * The requisition fixture that both tests read: three items, USD amounts, and a proxied image
     * path. It sends no discount or charges amount.
     */
    private fun requisition() = RequisitionEntity(true, RequisitionUIServiceEntitySets.requisitions, null).with(
        RequisitionEntity.purchaseRequisitionProperty to "PR100",
        RequisitionEntity.titleProperty to "Headsets",
        RequisitionEntity.numberOfItemsProperty to "3",
        RequisitionEntity.purchaseRequisitionStatusProperty to "Partially Invoiced",
        RequisitionEntity.totalAmountProperty to "248.50",
        RequisitionEntity.totalAmountCurrencyCodeProperty to "USD",
        RequisitionEntity.totalTaxAmountProperty to "12.00",
        RequisitionEntity.totalTaxCurrencyCodeProperty to "USD",
        RequisitionEntity.reqViewImageUrlProperty to "/ui/proxy-image-service-ui?src=headset.png",
    )

    @Test
    fun requisitionsMapToCardsAndHeadersWithTheirStatusAmountsAndImage() {
        // Mapper kind 1 yields one card per entity, so `single()` also checks that the one-entity
        // list gives exactly one card.
        val card = e4.a(SessionBoundMapper(session, 1), listOf(requisition())).single()
        assertEquals("PR100", card.purchaseRequisitionId)
        // The text "3" is read as the integer 3.
        assertEquals(3, card.numberOfItems)
        // The status is read from its text, whatever its case and spacing.
        assertEquals(RequisitionStatus.PARTIALLY_INVOICED, card.status)
        // BigDecimal equality depends on scale, so the amount must stay "248.50" and not become
        // "248.5" for this to pass.
        assertEquals(Money(BigDecimal("248.50"), "USD"), card.totalAmount)
        // A proxied image path gives the image it proxies.
        assertEquals(ProductImage("headset.png"), card.thumbnailImage)

        // Kind 0 maps the same entity to a header, which carries the tax amount that the card does
        // not.
        val header = SessionBoundMapper(session, 0).toHeader(requisition())
        assertEquals(Money(BigDecimal("12.00"), "USD"), header.taxesAmount)
        // Amounts the service did not send stay empty rather than zero.
        assertNull(header.discountAmount)
        assertNull(header.chargesAmount)
    }

    @Test
    fun theConverterKindPicksRequestedItemsOrTheRequisitionsLineItems() {
        // A plain Entity of the requestedItems set, filled through RequisitionLineItem's
        // properties. No generated subclass is involved.
        val requested = Entity(true, RequisitionUIServiceEntitySets.requestedItems, null).with(
            RequisitionLineItem.lineItemId to "L1",
            RequisitionLineItem.itemShortText to "Headset",
            RequisitionLineItem.quantity to "2.000",
        )
        val summary = e4.a<LineItemSummary>(SessionBoundConverter(session, 0), listOf(requested)).single()
        assertEquals("L1", summary.lineItemGuid)
        // The quantity text "2.000" comes out as the integer 2.
        assertEquals(2, summary.quantity)

        val line = RequisitionItemMetadata2(true, RequisitionUIServiceEntitySets.requisitionItems, null).with(
            RequisitionItemMetadata2.lineItemId to "L2",
            RequisitionItemMetadata2.status to "rejected",
            RequisitionItemMetadata2.itemType to "Service",
        )
        // Converter kind 1 reads a requisition's own line items rather than requested items.
        val item = e4.a<RequisitionItemDto>(SessionBoundConverter(session, 1), listOf(line)).single()
        assertEquals("L2", item.lineItemGuid)
        // The lowercase "rejected" still maps to REJECTED, and "Service" maps to the SERVICE item
        // type.
        assertEquals(RequisitionStatus.REJECTED, item.status)
        assertEquals(com.sap.ariba.ibx.sarm.data.dto.requesteditem.ItemType.SERVICE, item.itemType)
    }

    @Test
    fun shipToAddressesAreReadFromTheirJsonLines() {
        // The same Json instance and constructor arguments that RequisitionRemoteRepositoryTest
        // passes to its repository.
        val mapper = ShippingAddressMapper(6, Json)
        val type = RequisitionUIServiceEntitySets.shipToDetails
        val sent = DeliveryAddress(true, type, null).with(
            DeliveryAddress.deliverToFullName to "Jane Brown",
            DeliveryAddress.deliveryAddressDetails to """{"line0":"Building 1","line1":"1 Main St","line2":"New York","line3":"USA"}""",
        )
        // This entity sends a name but no address details, so its address has no JSON to read.
        val blank = DeliveryAddress(true, type, null).with(DeliveryAddress.deliverToFullName to "John Doe")
        // Output order follows input order: index 0 is `sent` and index 1 is `blank`.
        val addresses = e4.a(mapper, listOf(sent, blank))
        assertEquals("Jane Brown", addresses[0].addressee)
        assertEquals(AddressDetails("Building 1", "1 Main St", "New York", "USA"), addresses[0].fullAddress)
        // Missing details give four empty lines, not null.
        assertEquals(AddressDetails("", "", "", ""), addresses[1].fullAddress)
    }
}
