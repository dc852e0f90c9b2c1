/*
 * Fetches the shipping addresses of one requisition and passes them, with the repository's
 * dispatcher, to e4.a; any thrown exception becomes a failed Result.
 */
package com.sap.ariba.ibx.sarm.data.repository.requisition

import com.google.android.gms.internal.mlkit_vision_document_scanner.e4

class ShippingAddressBlock(
    private val repository: RequisitionRemoteRepository,
    private val requisitionId: String
) {
    suspend operator fun invoke(): Result<List<ShippingAddress>> = runCatching {
        e4.a(repository.dispatcher, repository.requisitionService.fetchShippingAddress(requisitionId))
    }
}
