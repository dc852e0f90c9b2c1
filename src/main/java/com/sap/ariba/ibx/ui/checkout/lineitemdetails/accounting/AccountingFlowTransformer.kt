package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind picks the mapping: 0 gives summary names, 1 gives detail names, and any other value takes a
 * requisition.
 */
internal class AccountingFlowTransformer(
    private val upstream: FlowCollector<Any?>,
    private val viewModel: AccountingViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // For other kinds, if no product matches lineItemBaseId, nothing is emitted; if several
        // match, the first one wins.
        when (kind) {
            0 -> {
                // summaryAccountingFields
                // Keeps only the names of summary fields; empty while no metadata is loaded.
                val nameSet = value as Set<String>
                // The metadata is read on each emission, so a later load only affects the values
                // that follow.
                val metadata = viewModel.accountingMetadata

                upstream.emit(
                    if (metadata == null) emptySet()
                    else nameSet.filter { name -> name in metadata.summaryMetadata.map { it.fieldName } }.toSet()
                )
            }
            1 -> {
                // detailAccountingFields
                // Keeps only the names of detail fields; empty while no metadata is loaded.
                val nameSet = value as Set<String>
                val metadata = viewModel.accountingMetadata

                upstream.emit(
                    if (metadata == null) emptySet()
                    else nameSet.filter { name -> name in metadata.detailMetadata.map { it.fieldName } }.toSet()
                )
            }
            else -> {
                // requisition (RequisitionItem)
                // Replaces the raw requisition with the matching line item product.
                (value as RequisitionItem).productSet
                    .firstOrNull { it.baseId == viewModel.arguments.lineItemBaseId }
                    ?.let { product -> upstream.emit(product) }
            }
        }
    }
}
