package com.google.android.gms.internal.mlkit_vision_document_scanner

import app.address.AddressDto
import app.comments.CommentDto
import app.requisition.dto.RequisitionDto
import costcenter.CostCenter
import mappers.BillingDetailsMapper
import mappers.CommentMapper
import mappers.SessionBoundConverter
import mappers.SessionBoundMapper
import mappers.ShippingAddressMapper
import odata.query.Entity

/**
 * The requisition repository's list mappings (not an ML Kit class): each maps every entity of a
 * service result with one of the b360 mappers, in order. An element that is not an entity fails
 * the cast.
 */
object e4 {
    /** Requisitions as the list's cards. */
    @JvmStatic fun a(mapper: SessionBoundMapper, items: List<Any?>): List<RequisitionDto> =
        items.map { mapper.toRequisition(it as Entity) }

    /**
     * The converter's kind picks the mapping: 0 requested items (LineItemSummary), 1 a requisition's
     * line items (RequisitionItemDto); the caller's list type names which.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T> a(mapper: SessionBoundConverter, items: List<Any?>): List<T> =
        items.map { if (mapper.kind == 0) mapper.toRequestedItem(it as Entity) else mapper.toLineItem(it as Entity) } as List<T>

    /** Ship-to details as addresses. */
    @JvmStatic fun a(mapper: ShippingAddressMapper, items: List<Any?>): List<AddressDto> = items.map { mapper.toAddress(it as Entity) }

    /** Billing details as cost centers. */
    @JvmStatic fun a(mapper: BillingDetailsMapper, items: List<Any?>): List<CostCenter> = items.map { mapper.toCostCenter(it as Entity) }

    /** Comments, in an ArrayList (CommentResult holds a java.util.AbstractList). */
    @JvmStatic fun a(mapper: CommentMapper, items: List<Any?>): java.util.ArrayList<CommentDto> =
        items.mapTo(java.util.ArrayList()) { mapper.toComment(it as Entity) }
}
