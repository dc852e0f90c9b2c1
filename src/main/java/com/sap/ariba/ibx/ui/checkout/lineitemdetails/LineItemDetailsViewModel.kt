/*
 * Backs the line item details form for one cart line. The line is found in the cart state by the
 * base id from the saved arguments, loadInputs turns its fields and the passed metadata into form
 * inputs, and uiState combines loading, inputs and the line. Quantity changes go through the cart
 * use case. Once the form validates, a new value for a force-refresh field shows loading and
 * passes callbacks that hide it and put back the old value. Every log call casts the logger to
 * DynatraceLogger.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.action.DynatraceLogger
import app.action.ForceRefreshDisabledListPickerApplyTapped
import app.action.ForceRefreshEnabledListPickerApplyTapped
import app.action.Logger2
import app.action.UpdateLineItemMoneyCustomField
import app.action.UpdateLineItemTextCustomField
import app.persona.UserSessionState
import app.requisition.ui.DividerHeaderItem
import app.requisition.ui.HeaderItem
import app.requisition.ui.MetadataItem
import app.requisition.ui.ValidatedField
import app.validation.ErrorMessage

import com.google.android.gms.internal.mlkit_vision_barcode.PickListInput
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.domain.usecase.cart.CartOperationsUseCase
import com.sap.ariba.ibx.ui.form.FormBaseViewModel
import com.sap.ariba.ibx.ui.form.view.FormInputFactory
import com.sap.ariba.ibx.utils.debounceWithTimeout

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class LineItemDetailsViewModel(private val cartUseCase: CartOperationsUseCase, private val userSession: UserSessionState, private val realmPreferencesSource: AribaRealmPreferences, cartManager: LocalCartManager, internal val logger: Logger2, savedStateHandle: SavedStateHandle) : FormBaseViewModel() {

    /**
     * Read under the key "data". When absent, default arguments leave the metadata empty, so
     * loadInputs has no metadata to match any field against.
     */
    private val arguments = savedStateHandle.get<LineItemDetailsArguments>("data") ?: LineItemDetailsArguments()

    internal val saveableStateHolder = androidx.compose.runtime.saveable.i(26)

    private val formValueState = saveableStateHolder.d

    /**
     * Set only by quantity changes; loadingFlow ORs it with the form's own loading flag.
     */
    private val isLoading = MutableStateFlow(false)

    /** The form's inputs as last loaded (null before the first load). */
    private val inputs get() = resetRequests

    private val cartLineItemState = cartManager.state.map { cartState ->
        cartState.cartItems
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The cart line with the arguments' base id, or null while the cart holds none. It is started
     * eagerly so changeItemQuantity and loadInputs can read its current value.
     */
    private val lineItemFlow = cartLineItemState.map { cartItems ->
        cartItems?.firstOrNull { it.lineItemBaseId == arguments.lineItemBaseId }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val loadingFlow = combine(isLoading, loading) { isLoading, isFormLoading ->
        isLoading || isFormLoading
    }

    /**
     * Builds one LineItemDetailsUiState from the latest value of each flow. The fields and custom
     * fields come from the same line and are null while the line is.
     */
    private val uiStateFlow = combine(
        loadingFlow,
        inputs,
        lineItemFlow,
        lineItemFlow.map { it?.lineItemFields },
        lineItemFlow.map { it?.customFields }
    ) { isLoading, formInputs, lineItem, lineItemFields, customFields ->
        LineItemDetailsUiState(isLoading, formInputs, lineItem, lineItemFields, customFields)
    }

    val uiState =
        uiStateFlow
            .debounceWithTimeout(viewModelScope)

    /**
     * Does nothing while the line is not in the cart. The loading flag is set before the call and
     * cleared on both outcomes; only a failure queues errorMessage for the screen.
     */
    fun changeItemQuantity(quantity: Int, errorMessage: ErrorMessage) {
        val lineItem = lineItemFlow.value
        if (lineItem == null) {
            return
        }
        isLoading.value = true
        viewModelScope.launch {
            cartUseCase.changeItemQuantity(lineItem, quantity).fold(
                onSuccess = { updatedCart ->
                    isLoading.value = false
                },
                onFailure = { e ->
                    isLoading.value = false
                    notifyUserAboutError(errorMessage)
                }
            )
        }
    }

    /**
     * Orders inputs by section: the Description input and a delivery header, then ShipTo as a pick
     * list, then NeedBy and DeliverTo, then the remaining fields and custom fields under an
     * additional header. Take fields Description, ShipTo, NeedBy and Quantity plus a custom field
     * X whose baseId matches an accounting field, each with metadata: the list is Description,
     * header, ShipTo, NeedBy, header, Quantity.
     */
    override suspend fun loadInputs(): List<ValidatedField> {
        val lineItem = lineItemFlow.value
        val lineItemFields = lineItem?.lineItemFields ?: emptyList()
        val customFields = lineItem?.customFields ?: emptyList()
        val metadataForSelectedFields = lineItemFields
        val userCurrencyCode = userSession.userWrapper.user.currency
        val productItem = metadataForSelectedFields.firstOrNull { it.key == "Description" }
        val productMetaDataItem = arguments.metadata.firstOrNull { it.fieldName == "Description" }
        val addresses = buildList<ValidatedField> {
            // Both the field and its metadata are needed, and the delivery header is added even if
            // createFormInput returns null.
            if (productItem != null && productMetaDataItem != null) {
                FormInputFactory.createFormInput(this@LineItemDetailsViewModel, productItem, productMetaDataItem, userCurrencyCode)?.let(::add)
                add(HeaderItem(2131362690, DividerHeaderItem(), com.sap.ariba.ibx.R.string.item_details_section_delivery))
            }
            val fieldForShipTo = metadataForSelectedFields.firstOrNull { it.key == "ShipTo" }
            val metadataForShipTo = arguments.metadata.firstOrNull { it.fieldName == "ShipTo" }
            // The ShipTo pick list is added only when both the field and its metadata exist. Ad
            // hoc addresses are allowed only if the preference says so, and it is false by
            // default.
            fieldForShipTo?.let { fieldItem ->
                metadataForShipTo?.let { metaData ->
                    PickListInput.create(
                        fieldItem,
                        metaData,
                        this@LineItemDetailsViewModel::getFormInputValue,
                        realmPreferencesSource.preferences.getBoolean("isAdHocAddressAllowed", false)
                    )
                }
            }?.let(::add)
            // Kept in the line's field order; these two stay out of the additional section below.
            val lineItemFieldsFiltered = metadataForSelectedFields.filter { it.key == "NeedBy" || it.key == "DeliverTo" }
            val metaData = arguments.metadata
            val fields = createInputs(userCurrencyCode, lineItemFieldsFiltered, metaData)
            addAll(fields)
            // Description.Price is left out of both sections, and custom fields follow the line
            // fields.
            val fieldsAll = lineItemFields.filter { it ->
                it.key != "Description" && it.key != "Description.Price" && it.key != "ShipTo" && it.key != "NeedBy" && it.key != "DeliverTo"
            }.plus(customFields)
            val lineItemAccountFields = lineItem?.accountingFields ?: emptyList()
            // Any field that shares a baseId with an accounting field is dropped, custom fields
            // included.
            val fieldsAllFiltered = fieldsAll.filter { lineItemAccountFields.none { field -> field.baseId == it.baseId } }
            val metaDataItems = arguments.metadata
            val fieldsAllInputs = createInputs(userCurrencyCode, fieldsAllFiltered, metaDataItems)
            // The additional header appears only when at least one input was built.
            if (fieldsAllInputs.isNotEmpty()) {
                add(HeaderItem(2131362683, DividerHeaderItem(), com.sap.ariba.ibx.R.string.item_details_section_additional))
                addAll(fieldsAllInputs)
            }
        }
        return addresses
    }

    /**
     * An unknown id changes nothing. The old value is taken before the base call sets the new one,
     * so the failure callback can restore it. Inputs that are not a MetadataItem only go through
     * the base setInputValue.
     */
    override fun setInputValue(value: Any?, id: String) {
        val input = findInput(id) ?: return
        val metadataInput = input.second
        val oldValue = metadataInput.currentValue
        super.setInputValue(value, id)
        val metadataForInput = metadataInput as? MetadataItem ?: return
        val metadata = metadataForInput.metadata
        val isForceRefreshEnabled = metadata.isForceRefresh
        if (isForceRefreshEnabled) {
            if (metadata.type == CustomFieldType.PickList) {
                (logger as DynatraceLogger).log(ForceRefreshEnabledListPickerApplyTapped)
            }
            // Only a valid form starts a save. An invalid one shows its errors, and the new value
            // is not rolled back.
            if (validateForm().isValid) {
                showLoading()
                // Changed ids whose input is missing or is not a MetadataItem are skipped; the
                // rest decide the money and text log events.
                val inputsToValidate = changedFormInputs.value.mapNotNull { metadataInputId ->
                    findInput(metadataInputId)?.second as? MetadataItem
                }
                val containsMoneyInput = inputsToValidate.any { it.metadata.type == CustomFieldType.Money }
                val containsTextInput = inputsToValidate.any { it.metadata.type == CustomFieldType.FreeText }
                if (containsMoneyInput) {
                    (logger as DynatraceLogger).log(UpdateLineItemMoneyCustomField)
                }
                if (containsTextInput) {
                    (logger as DynatraceLogger).log(UpdateLineItemTextCustomField)
                }
                // On a failed save the previous value is put back.
                saveableStateHolder.v(
                    SaveCallbacks(
                        { hideLoading() },
                        { super.setInputValue(oldValue, id) }
                    )
                )
                return
            }
            showValidationErrors()
        } else {
            // Without force refresh no save is started here; a pick list only logs the apply.
            if (metadata.type == CustomFieldType.PickList) {
                (logger as DynatraceLogger).log(ForceRefreshDisabledListPickerApplyTapped)
            }
        }
    }

    /** Queues [errorMessage] for the screen to show. */
    private fun notifyUserAboutError(errorMessage: ErrorMessage) = saveableStateHolder.v(errorMessage)

    /** The line item's queued events (its save requests), as the combined line item screen merges them. */
    val events get() = saveableStateHolder.d

    /** The ids of the line item's changed fields (sent with the save). */
    val changedLineItemFields get() = changedFormInputs

    /** The form's inputs as last loaded: the combined form's state. */
    val formState get() = stateFlow()

    /** The line being edited (null while the cart does not hold it), with its row number for the value pickers. */
    val accountingLineItem get() = lineItemFlow

    /** The same line: a field's switch only acts while it is there. */
    val selectionState get() = lineItemFlow

    /** The metadata of the line's field [fieldName], as the checkout handed it to this screen. */
    fun findFieldMetadata(fieldName: String) = arguments.metadata.firstOrNull { it.fieldName == fieldName }

    /**
     * The header stepper's change from the shown [quantity]: a step adds its amount, an UpdateQuantity gives the
     * new quantity; a failed change shows that the line could not be saved.
     */
    fun changeItemQuantity(quantity: Int, action: actions.QuantityAction) =
        changeItemQuantity(
            if (action is UpdateQuantity) action.amount else quantity + action.amount,
            object : ErrorMessage(com.sap.ariba.ibx.R.string.saving_item_details_error, 0) {}
        )
}
