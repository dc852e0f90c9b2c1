/*
 * Maps requisition status strings to enum constants, and each constant to a localized label.
 * convert compares the text, exact and case-sensitive, against each constant's status and returns
 * UNKNOWN when nothing matches. asText then turns a constant into its string resource through a
 * Context.
 */
package com.sap.ariba.ibx.data.dto.requisition

import android.content.Context
import androidx.annotation.StringRes
import com.sap.ariba.ibx.R

enum class RequisitionStatus(val status: String ,@StringRes val resourceId: Int) {
    COMPOSING("Composing", R.string.requisition_status_composing),
    SUBMITTED("Submitted", R.string.requisition_status_submitted),
    APPROVED("Approved", R.string.requisition_status_approved),
    ORDERING("Ordering", R.string.requisition_status_ordering),
    ORDERED("Ordered", R.string.requisition_status_ordered),
    DENIED("Denied", R.string.requisition_status_denied),
    RECEIVING("Receiving", R.string.requisition_status_receiving),
    RECEIVED("Received", R.string.requisition_status_received),
    INVOICING("Invoicing", R.string.requisition_status_invoicing),
    INVOICED("Invoiced", R.string.requisition_status_invoiced),
    /**
     * convert never returns UNKNOWN by matching its status. Any text that matches no other
     * constant, such as "approved" in lower case, reaches the else branch instead.
     */
    UNKNOWN("", R.string.requisition_status_unknown);


    companion object {
        fun convert(text: String): RequisitionStatus {
            return when (text) {
                COMPOSING.status -> COMPOSING
                SUBMITTED.status -> SUBMITTED
                APPROVED.status -> APPROVED
                ORDERING.status -> ORDERING
                ORDERED.status -> ORDERED
                DENIED.status -> DENIED
                RECEIVING.status -> RECEIVING
                RECEIVED.status -> RECEIVED
                INVOICING.status -> INVOICING
                INVOICED.status -> INVOICED
                else -> UNKNOWN
            }
        }
    }
}

/**
 * The label comes from the Context's current resources, not from status, so it can differ from the
 * string that convert accepts.
 */
fun RequisitionStatus.asText(context: Context): String = context.getString(resourceId)
