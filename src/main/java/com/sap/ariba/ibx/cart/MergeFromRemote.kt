package com.sap.ariba.ibx.cart

import com.google.android.gms.internal.mlkit_vision_common.LocalCartAction
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem

/**
 * Server requisition after the transaction; it replaces local items except other pending ones.
 */
data class MergeFromRemote(val transactionId: String, val requisitionItem: RequisitionItem) : LocalCartAction()
