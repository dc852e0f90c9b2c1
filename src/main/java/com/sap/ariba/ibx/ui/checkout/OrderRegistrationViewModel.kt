package com.sap.ariba.ibx.ui.checkout

import app.action.FetchActiveRequisitionFailed as DynatraceLogger
import app.action.FetchSchemaSetFailed
import app.action.Logger2
import androidx.lifecycle.viewModelScope
import app.attachment3.AttachmentUploadManager
import cart.CartLoaded
import cart.CartState
import cartstate.DemoCartState
import com.google.android.gms.internal.mlkit_vision_barcode.PickListInput
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.dto.requisition.RequisitionFieldsMetadata
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.domain.mapper.GetRequisitionFieldsMetadataUseCase
import com.sap.ariba.ibx.domain.usecase.DeleteAttachmentUseCase
import com.sap.ariba.ibx.domain.usecase.GetLastOpenRequisitionUseCase
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.domain.usecase.cart.CartOperationsUseCase
import com.sap.ariba.ibx.domain.usecase.cart.CartStateUseCase
import com.sap.ariba.ibx.domain.usecase.checkout.CheckoutUseCases
import com.sap.ariba.ibx.ui.form.FormBaseViewModel
import com.sap.ariba.ibx.ui.form.view.getInputValue
import com.sap.ariba.ibx.utils.debounceWithTimeout
import crash.ThrowableCrashReport
import forminput.DefaultInputType
import app.requisition.ui.DividerHeaderItem
import app.requisition.ui.HeaderItem
import app.requisition.ui.LabeledIntItem
import app.requisition.ui.MetadataItem
import app.requisition.ui.ValidatedField
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.requisition2.RequisitionDraftMapper
import app.persona.UserSessionState
import draftinput.FormInputs as TypedHolder
import app.checkout.state.Cart
import com.sap.ariba.ibx.attachment.AttachmentUiState
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import kotlinx.coroutines.flow.StateFlow
import com.sap.ariba.ibx.ui.cart.toCart
import app.validation.Validator
import com.sap.ariba.ibx.R

/**
 * Builds the order registration form from the loaded requisition. Valid edits are sent back as a
 * requisition draft update.
 */
class OrderRegistrationViewModel internal constructor(
    userSession: UserSessionState,
    private val requisitionUseCase: ObserveCartUseCase,
    private val itemUseCase: ObserveCartUseCase,
    private val checkoutUseCase: GetLastOpenRequisitionUseCase,
    internal val cartUseCase: CartStateUseCase,
    internal val attachmentManager: AttachmentUploadManager,
    internal val cartSummaryUseCase: CartOperationsUseCase,
    private val mapper: GetRequisitionFieldsMetadataUseCase,
    internal val useCase: DeleteAttachmentUseCase,
    internal val draftMapper: RequisitionDraftMapper,
    private val formMetadataSource: ThrowableCrashReport,
    private val checkoutStatusUseCase: CheckoutUseCases,
    internal val logger: Logger2,
    private val realmPreferencesSource: AribaRealmPreferences,
    private val flagOne: Boolean,
    private val flagTwo: Boolean,
    private val flagThree: Boolean,
    private val flagFour: Boolean
) : FormBaseViewModel() {

   internal val stateSaver = androidx.compose.runtime.saveable.i(26)

   val savedState = stateSaver.d as MutableStateFlow<*>

   internal val currentRequisitionState = MutableStateFlow<CartState?>(null)
   internal val draftStateFlow = MutableStateFlow<Cart?>(null)
   private val userSession = userSession
   private val userState = MutableStateFlow(userSession.userWrapper.user)
   private val hasDraft = draftStateFlow.map { it != null }
   private val lineItemFieldsState = MutableStateFlow<List<FieldMetadata>>(emptyList())
   private val errorEvents = MutableSharedFlow<com.sap.ariba.ibx.ui.widget.ArrayConfig>()
   val errorEventsView = errorEvents
   internal val eventFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
   val eventFlowView = eventFlow
   internal val isPending = MutableStateFlow(false)
   private val isSaving = MutableStateFlow(false)
   val isSavingView = isSaving
   private val isLoading = MutableStateFlow(false)
   internal val isCreating = MutableStateFlow(false)
   internal val isUpdating = MutableStateFlow(false)
   private val isFetchingAttachment = MutableStateFlow(false)
   private val isLoadingInputs = MutableStateFlow(false)
   internal val isDeletingAttachment = MutableStateFlow(false)
   /** Whether the attachments' data may be loaded to view them (the view-attachment feature flag). */
   internal val isAttachmentDataLoading: Boolean get() = flagTwo
   internal val isRequisitionSubmitted = MutableStateFlow(false)
   /** The submitted requisition, for the screen to open (RequisitionSentSuccess). */
   internal val submitResultEvents = MutableSharedFlow<RequisitionSentSuccess>(extraBufferCapacity = 1)
   internal val draftUseCase: CheckoutUseCases get() = checkoutStatusUseCase
   internal val appPreferences: AribaRealmPreferences get() = realmPreferencesSource
   /** The attachment feature flag; the demo cart has no server to keep attachments. */
   internal val isCommentsAndAttachmentsEnabled: Boolean get() = flagOne
   internal val isCommentsAndAttachmentsHidden: Boolean get() = flagFour
   /** Ids of the header inputs changed since the form was loaded, sent with a draft update. */
   internal val formInputsChanged: StateFlow<Set<String>> get() = changedFormInputs
   val user: StateFlow<com.sap.ariba.ibx.data.dto.user.User> get() = userState
   /** The requisition's line items, handed to the line item details screen. */
   /** The requisition's line item fields, which the line item screen edits. */
   val lineItems: StateFlow<List<FieldMetadata>> get() = lineItemFieldsState
   private val formInputs get() = isFormChanged
   private fun loadingFlow() = isLoadingInputs

   /**
    * Starts as null until the first combined emission. attachmentUiState treats null as not
    * loading.
    */
   val isAttachmentLoading = combine(isFetchingAttachment, attachmentManager.uploadState, attachmentManager.downloadState) { fetchAttachment, uploadState, downloadState ->
      isAttachmentLoading(fetchAttachment, downloadState, uploadState)
   }.stateIn<Boolean?>(viewModelScope, SharingStarted.Eagerly, null)

   /**
    * Loading shows while any of form inputs, loading, pending, updating or creating is true.
    */
   private val loadingState = combine(loadingFlow(), isLoading, isPending, isUpdating, isCreating) { formLoading, loading, pending, updating, creating ->
      formLoading || loading || pending || updating || creating
   }

   private val attachmentUiState = combine(draftStateFlow, isAttachmentLoading) { draft, attachmentLoading ->
      attachmentUiState(draft, attachmentLoading == true)
   }.stateIn<AttachmentUiState?>(viewModelScope, SharingStarted.Eagerly, null)

   val uiState = combine(loadingState, draftStateFlow, hasDraft, attachmentUiState, formInputs) { loading, draft, showDraft, attachmentState, inputs ->
      OrderRegistrationUiState(loading, draft, showDraft, attachmentState, inputs)
   }.debounceWithTimeout(viewModelScope)

   /**
    * Suspends until a requisition state is present. Input order is: name, divider, ship-to picker,
    * remaining header fields, then a second divider with custom and punchout fields only when any
    * exist.
    */
   override suspend fun createInputs(): List<ValidatedField> {
      isLoadingInputs.value = true

      // The requisition is awaited first because every input depends on it. Custom fields and
      // metadata then load in parallel.
      val requisition = awaitCurrentRequisition()
      val customFieldsDeferred = viewModelScope.async { getCustomFieldsOfRequisition() }
      val fieldsMetadataDeferred = viewModelScope.async { getFieldsMetadata() }

      // A failed fetch has already been logged and reported through setError, so it falls back to
      // no fields here.
      val customFields = customFieldsDeferred.await() ?: emptyList()
      val metadata = fieldsMetadataDeferred.await()
      val headerFieldsMetadatas = metadata?.headerFieldsMetadata ?: emptyList()

      val inputFields = requisition?.additionalHeaderFields ?: emptyList()

      val inputs = mutableListOf<ValidatedField>()
      // A value already typed into the form wins over the requisition's name
      val name = getInputValue("2131362897") as String?
         ?: requisition?.name
         ?: ""
      inputs.add(
         LabeledIntItem(
            2131362897,
            name,
            formMetadataSource.value as Validator,
            DefaultInputType,
            R.string.checkout_requisition_title
         )
      )
      inputs.add(
         HeaderItem(
            2131362900,
            DividerHeaderItem(),
            R.string.basic_information
         )
      )

      // Add ship to address picker
      val shipToMetadata = headerFieldsMetadatas.find { it.fieldName == "MobileShipTo" }
      val shipToField = requisition?.headerFields?.find { it.key == "MobileShipTo" }
      // The picker needs the field to exist and be visible, with matching metadata. Ad-hoc
      // addresses stay disallowed when the preference was never stored.
      if (shipToField != null && !shipToField.isHidden && shipToMetadata != null) {
         inputs.add(
            PickListInput.create(
               shipToField,
               shipToMetadata,
               this::getFormInputValue,
               realmPreferencesSource.preferences.getBoolean(
                  "isAdHocAddressAllowed",
                  false
               )
            )
         )
      }

      // Add remaining header fields (excluding ship to address)
      val filteredHeaderFields = requisition?.headerFields?.filter { it.key != "MobileShipTo" } ?: emptyList()
      // MobileShipTo is left out of these fields so it is not shown a second time after the
      // picker.
      inputs.addAll(
         createFieldInputs(
            userSession.userWrapper.user.currency,
            filteredHeaderFields,
            headerFieldsMetadatas
         )
      )
      // Filter out fields with empty values before adding to UI
      val customPunchoutFields = inputFields.filter { customField -> customField.value.isNotBlank() }

      // Custom fields come first, then punchout fields whose values are not blank.
      val combinedFields = customFields + customPunchoutFields
      // The divider is added only when it has fields under it.
      if (combinedFields.isNotEmpty()) {
         val combinedUIFields = createFieldInputs(
            userState.value.currency,
            combinedFields,
            headerFieldsMetadatas
         )
         inputs.add(
            HeaderItem(
               2131362893,
               DividerHeaderItem(),
               R.string.additional_fields
            )
         )
         inputs.addAll(combinedUIFields)
      }
      isLoadingInputs.value = false
      return inputs
   }

   override fun setInputValue(
      value: Any?,
      id: String
   ) {
      // An unknown id is ignored, and the form is left unchanged.
      val oldField = findInput(id) ?: return
      // The input is read before super.setInputValue, so the check sees it as it was before this
      // change.
      val oldInput = oldField.second
      super.setInputValue(
         value,
         id
      )
      if (oldInput is MetadataItem) {
         // Changing a field whose metadata has isForceRefresh sends the draft at once, with no
         // action.
         if (oldInput.metadata.isForceRefresh) {
            updateRequisition(null)
         }
      }
   }

   private suspend fun awaitCurrentRequisition(): RequisitionItem? {
      // Suspends until the cart is read: no state yet, or DemoCartState while the menu still reads the open
      // draft, is waited out. Any other state than CartLoaded gives null.
      return currentRequisitionState.first { it != null && it != DemoCartState }
         .let { it as? CartLoaded }
         ?.item
   }

   internal suspend fun getCustomFieldsOfRequisition(): List<CustomField>? {
      // On failure, the error is logged and reported, and the result becomes null.
      return checkoutUseCase(false)
         .onFailure {
            logger.log(DynatraceLogger(it))
            setError(it)
         }.getOrNull()
         ?.let { it as? CartLoaded }
         ?.item
         ?.customFields
   }

   internal suspend fun getFieldsMetadata(): RequisitionFieldsMetadata? {
      return (mapper(false) as Result<RequisitionFieldsMetadata>)
         .onSuccess {
            // Line-item metadata is stored here as a side effect of the header metadata fetch.
            lineItemFieldsState.value = it.lineItemFieldsMetadata
         }.onFailure {
            setError(it)
            logger.log(FetchSchemaSetFailed(it))
         }.getOrNull()
   }

   fun currentRequisition(): RequisitionItem? {
      return (currentRequisitionState.value as? CartLoaded)?.item
   }

   internal fun updateRequisition(action: String?) {
      // Does nothing while no CartLoaded requisition is held.
      val currentReq = currentRequisition() ?: return

      // Validate form inputs before proceeding
      val formSnapshot = getFormSnapshot()
      val inputs = formSnapshot.values
      // One invalid input stops the update and clears validation, so nothing is sent.
      if (inputs.isNotEmpty()) {
         for (element in inputs) {
            if (!element.isValid) {
               clearValidation()
               return
            }
         }
      }

      // Build the updated requisition draft
      val formSnapshot2 = getFormSnapshot()
      val currentUser = userState.value
      // The draft carries the requisition's version and ID together with the user's currency.
      val draft = draftMapper.buildRequisitionDraft(
         formSnapshot2,
         TypedHolder(
            currentUser.currency,
            currentReq.version,
            currentReq.requisitionID
         )
      )

      // Perform the update
      isUpdating.value = true
      // The result is not awaited or checked here.
      viewModelScope.launch {
         updateRequisition(action, draft)
      }
   }

   /** The header inputs of the requisition's fields, as the form builds them. */
   private fun createFieldInputs(currencyCode: String, fields: List<CustomField>, metadata: List<FieldMetadata>) =
      createInputs(currencyCode, fields, metadata)

   /** A reloaded cart rebuilds the form from the new requisition. */
   internal fun syncState() = initializeState()

   /** Forgets the inputs changed so far, before the cart is loaded again. */
   internal fun resetState() = resetFormState()

   /**
    * Starts keeping the checkout's cart (its lines, price and attachments) in step with the local
    * cart; the screen calls it once its state is idle.
    */
   fun observeCart() {
      viewModelScope.launch { requisitionUseCase().collect { observeCart(toCart(it)) } }
   }

   /** Starts keeping the requisition the form is built from in step with the local cart. */
   fun observeCartState() {
      viewModelScope.launch { itemUseCase().collect { observeCartState(it as CartState?) } }
   }

   // The names the checkout screen reads these by.
   /** The checkout's cart: its requisition id and attachments, handed on with the order. */
   val formInputsById: StateFlow<Cart?> get() = draftStateFlow
   @get:JvmName("formSnapshotOf")
   val formSnapshot get() = getFormSnapshot()
   val fileManager get() = attachmentManager
   /** Set by the screen while a switch's value is being saved (updateCustomBooleanFieldData clears it). */
   val customBooleanField get() = isUpdating
   /** The screen's navigation events (the line item to edit), collected with the other events. */
   val navigationEvents get() = eventFlow
   /** True while an attachment upload runs: submitting then asks the user to wait. */
   val isUploadInProgress: StateFlow<Boolean> = attachmentManager.uploadState
      .map { it == com.sap.ariba.ibx.attachment.AttachmentUploadState.START_TO_UPLOAD }
      .stateIn(viewModelScope, SharingStarted.Eagerly, false)

   /** Loads the cart again after the line item screen saved (or gave up on) its changes. */
   fun reloadRequisition() = refreshRequisition()

   /** The submit confirmation that placeOrder asks for, as the dialog's state. */
   val dialogState: Flow<RequisitionDialogState> = eventFlow.filterIsInstance<ShowSubmitRequisitionDialogWithCost>()
      .map { RequisitionDialogState(it.cartName, it.total, it.positiveAction) }

   /** Removes [attachment] from the checkout's cart (the attachment list's delete). */
   fun deleteAttachment(attachment: com.sap.cloud.mobile.fiori.attachment.AttachmentItem2) {
      val cart = formInputsById.value ?: return
      viewModelScope.launch { deleteAttachment(cart, attachment) }
   }
}
