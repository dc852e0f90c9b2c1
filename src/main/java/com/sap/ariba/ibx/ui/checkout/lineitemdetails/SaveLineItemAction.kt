/*
 * Saves the edited line item. It reads the form snapshot, the line and accounting view models and
 * the user session, builds a ProductLineItemDraft and UpdateLineItemParams, and runs the update
 * use case. Before that it logs one event for each kind of custom money or free-text field
 * present. On success it sends SavedEvent and then calls onSuccess, and failures go to onError.
 * Loading is hidden after either outcome.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import app.action.UpdateLineItemMoneyCustomField
import app.action.UpdateLineItemTextCustomField
import com.google.android.gms.internal.mlkit_vision_barcode.CheckoutStateBase
import com.sap.ariba.ibx.api.ariba.data.service.requisition.AccountingFieldPayload
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItemDraft
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.domain.usecase.checkout.UpdateLineItemParams
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.AccountingViewModel
import app.requisition.ui.MetadataItem
import formoption.OptionValue
import kotlinx.coroutines.CoroutineScope

internal class SaveLineItemAction(
    private val owner: CombinedLineItemDetailsViewModel,
    private val onError: (Throwable) -> Unit,
    private val onSuccess: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val customFieldNames = owner.accountingFieldsFlow.value
    val customFields =
        customFieldNames
            .mapNotNull { owner.findInput(it)?.second as? MetadataItem }
    // Each log below fires at most once per save, however many fields of that type exist, so two
    // money fields still log once.
    val hasCustomMoneyField = customFields.any { it.metadata.type == CustomFieldType.Money }
    val hasCustomStringField =
        customFields.any { it.metadata.type == CustomFieldType.FreeText }
    if (hasCustomMoneyField) {
      owner.logger.log(UpdateLineItemMoneyCustomField)
    }
    if (hasCustomStringField) {
      owner.logger.log(UpdateLineItemTextCustomField)
    }

    val changedLineItemFieldKeys = owner.lineItemDetailsViewModel.changedLineItemFields.value
    val accountingDetailsFieldKeys =
        (owner.accounting as AccountingViewModel).accountingDetailsFlow.value
    val accountingSummaryFieldKeys =
        (owner.accounting as AccountingViewModel).accountingSummaryFlow.value

    // itemState must hold a RequisitionItem, since both reads cast it and throw otherwise.
    val requisitionID = (owner.itemState.value as RequisitionItem).requisitionID
    val version = (owner.itemState.value as RequisitionItem).version
    val formSnapshot = owner.getFormSnapshot()
    val unit = owner.userSession.current.user.currency
    val lineItemBaseId = owner.arguments.lineItemBaseId
    val expectedAccountingDetailsFieldKeys = (owner.accounting as AccountingViewModel).formFields.value
    val shipToOptionField = owner.shipToOptions
    // Custom fields are sent without the line item description.
    val customProductLineFields =
        CheckoutStateBase.customFieldPayloads(
                unit,
                formSnapshot.stringValues.filter { it.fieldName.startsWith("cus_", ignoreCase = true) })
            .filter { it.name != "Description" }
    // A null value becomes an empty string, here and in the similar reads below.
    val deliverTo = formSnapshot.getValue("DeliverTo") as String? ?: ""
    val shipToOption = formSnapshot.getValue("ShipTo") as? OptionValue
    // With useName set, an option named X with id 7 sends X, and otherwise it sends 7. No
    // selection sends an empty string.
    val shipTo =
        if (shipToOption == null) ""
        else if (shipToOptionField.useName) shipToOption.name
        else shipToOption.id
    // NeedBy stays null when absent or not picked as a date (the field shows its loaded text until
    // then), unlike the other fields, and is otherwise the picked Long as a decimal string.
    val needBy = (formSnapshot.getValue("NeedBy") as? Long)?.toString()
    val supplierPartNumber = formSnapshot.getValue("Description.SupplierPartNumber") as String? ?: ""
    val supplierPartAuxiliaryId =
        formSnapshot.getValue("Description.SupplierPartAuxiliaryID") as String? ?: ""
    // Built from every string value, not only the cus_ ones. An OptionValue contributes its id,
    // other values their text, and null stays null.
    val accountingFieldPayloads =
        formSnapshot.stringValues.map {
          val value = it.value
          AccountingFieldPayload(
              value = if (value is OptionValue) value.id else value?.toString(),
              name = it.name,
          )
        }
    val name = formSnapshot.getValue("Description") as String? ?: ""
    val summarySupplierId = (formSnapshot.getValue("Supplier") as? OptionValue)?.id ?: ""
    val uom = (formSnapshot.getValue("Description.UnitOfMeasure") as? OptionValue)?.id ?: ""
    val commonCommodityCode =
        (formSnapshot.getValue("Description.CommonCommodityCode") as? OptionValue)?.id ?: ""
    // The arguments are positional, so their order must match the ProductLineItemDraft
    // constructor.
    val productLineDraft = ProductLineItemDraft(
        deliverTo,
        shipTo,
        needBy,
        lineItemBaseId,
        supplierPartNumber,
        supplierPartAuxiliaryId,
        summarySupplierId,
        name,
        commonCommodityCode,
        uom,
        customProductLineFields,
        accountingFieldPayloads,
    )
    val params =
        UpdateLineItemParams(
            requisitionID,
            version,
            productLineDraft,
            changedLineItemFieldKeys,
            accountingSummaryFieldKeys,
            accountingDetailsFieldKeys,
        )
    owner.updateLineItemUseCase.execute(params, false)
        .onSuccess {
          // SavedEvent is sent before the caller's onSuccess runs.
          owner.sendEvent(SavedEvent)
          onSuccess()
        }
        .onFailure(onError)
    // Runs after both the success and the failure branch.
    owner.hideLoading()
  }
}
