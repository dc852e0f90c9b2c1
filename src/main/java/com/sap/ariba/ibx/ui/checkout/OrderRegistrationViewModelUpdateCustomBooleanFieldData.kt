/*
 * Saves the current form as a requisition draft and reloads the cart only when that save succeeds.
 * The draft combines a form snapshot with the user's currency and the item's version and id.
 * isUpdating is cleared on both paths, while isCreating covers only the reload.
 */
package com.sap.ariba.ibx.ui.checkout

import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.domain.usecase.checkout.DraftUpdateParams
import draftinput.FormInputs

suspend fun OrderRegistrationViewModel.updateCustomBooleanFieldData(requisitionItem: RequisitionItem) {
    val formSnapshot = getFormSnapshot()
    val requisitionDraft = draftMapper.buildRequisitionDraft(
        formSnapshot = formSnapshot,
        formInputs = FormInputs(
            currency = (user.value).currency,
            version = requisitionItem.version,
            requisitionId = requisitionItem.requisitionID
        )
    )
    val formChanged = formInputsChanged.value
    // The cart reloads only if this update succeeded.
    var draftFailed = false
    draftUseCase.execute(
        params = DraftUpdateParams(requisitionDraft, formChanged, false),
        refresh = false
    ).onFailure {
        setError(it)
        draftFailed = true
    }
    // The error is already recorded, so it returns here without reloading.
    if (draftFailed) {
        isUpdating.value = false
        return
    }
    // Raised before isUpdating is lowered, so between the save and the reload at least one of the
    // two flags stays up.
    isCreating.value = true
    isUpdating.value = false
    cartUseCase.load(refresh = false)
        .onSuccess {
            syncState()
        }.onFailure {
            setError(it)
        }
    // Lowered whether the reload succeeded or failed.
    isCreating.value = false
}
