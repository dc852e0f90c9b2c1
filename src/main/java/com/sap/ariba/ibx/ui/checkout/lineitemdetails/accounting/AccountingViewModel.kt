/*
 * Drives the accounting section for one requisition line item. It builds form inputs from the line
 * item's accounting fields, matching each one by label to summary and detail field metadata that
 * is fetched once. It then merges those inputs with form status, loading flags, dialog state and
 * per-field picker state into a single screen state. Picker state is a map keyed by field key, and
 * each entry is either a plain paged list picker or a chooser holding categories, a search term
 * and a nested list picker. All pickers share one page counter and one exhaustion flag, which
 * restartPaging resets.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import analytics.AnalyticsLogger
import analytics.DetailCategoriesFailed
import analytics.DetailCategoriesLoaded
import analytics.DetailOptionsFailed
import analytics.DetailOptionsLoaded
import app.action.ForceRefreshDisabledListPickerApplyTapped
import app.action.ForceRefreshEnabledListPickerApplyTapped
import analytics.SummaryCategoriesFailed
import analytics.SummaryCategoriesLoaded
import analytics.SummaryOptionsFailed
import analytics.SummaryOptionsLoaded

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.screen.AccountingScreenUiData
import app.screen.UiState
import uistate.ScreenLoading

import com.sap.ariba.ibx.api.ariba.data.service.requisition.SearchScope as CategoryOption
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.dto.requisition.MetadataType
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionFieldsMetadata
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import com.sap.ariba.ibx.domain.CustomFieldListOptionsFailed
import com.sap.ariba.ibx.domain.mapper.DtoMapper
import com.sap.ariba.ibx.domain.mapper.GetRequisitionFieldsMetadataUseCase
import com.sap.ariba.ibx.domain.usecase.accounting.DetailsFieldParams as DetailsCategoriesParams
import com.sap.ariba.ibx.domain.usecase.accounting.DetailsSearchParams
import com.sap.ariba.ibx.domain.usecase.accounting.GetAccountingListPickerValuesUseCase
import com.sap.ariba.ibx.domain.usecase.accounting.GetAccountingOptionsUseCase
import com.sap.ariba.ibx.domain.usecase.accounting.ListPickerParams
import com.sap.ariba.ibx.domain.usecase.accounting.SummaryFieldParams as SummaryCategoriesParams
import com.sap.ariba.ibx.domain.usecase.accounting.SummarySearchParams
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.LineItemDetailsArguments
import com.sap.ariba.ibx.ui.form.FormSnapshot
import com.sap.ariba.ibx.ui.form.FormBaseViewModel as FormScreenViewModel
import com.sap.ariba.ibx.ui.form.view.createFormInput
import com.sap.ariba.ibx.utils.sampleWith

import app.validation.state.NamedFieldState
import app.requisition.ui.MetadataItem
import app.requisition.ui.ValidatedField
import paging.PagedResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Takes two GetAccountingOptionsUseCase instances: categoryOptionsUseCase serves getCategories,
 * and chooserOptionsUseCase serves a chooser's option pages.
 */
class AccountingViewModel internal constructor(
    internal val isReadOnly: Boolean,
    private val isDraft: Boolean,
    private val customFieldMapper: GetRequisitionFieldsMetadataUseCase,
    private val fetchListOptionsUseCase: GetAccountingListPickerValuesUseCase,
    private val chooserOptionsUseCase: GetAccountingOptionsUseCase,
    private val categoryOptionsUseCase: GetAccountingOptionsUseCase,
    private val fieldMetadataMapper: DtoMapper,
    private val logger: AnalyticsLogger,
    cartManager: LocalCartManager,
    savedStateHandle: SavedStateHandle
) : FormScreenViewModel() {

  /**
   * Holds the latest reload launched by updateSearchTerm or updateSelectedCategory; each of them
   * cancels the previous one before starting its own.
   */
  private var job: kotlinx.coroutines.Job? = null
  /**
   * Set from the isLastPage flag of the last fetched page; while it is true,
   * listPickerItemProducer returns empty lists without making a request.
   */
  private var isListPickerExhausted = false
  /**
   * Filled on the first createInputs; until then findFieldMetadata returns null for every field,
   * and if getAccountingMetadata yields null the next createInputs tries again.
   */
  internal var accountingMetadata: AccountingMetadata? = null

  val inputsLoading = MutableStateFlow(false)
  /**
   * Both flows derive from changedIds and start as empty sets.
   */
  val changedFieldIds = MappedFlow(changedIds.asStateFlow(), this, 0).sampleWith(viewModelScope, emptySet())
  val pendingFieldIds = MappedFlow(changedIds.asStateFlow(), this, 1).sampleWith(viewModelScope, emptySet())
  internal val saveRegistry = androidx.compose.runtime.saveable.i(26)
  val saveState = saveRegistry.d as MutableStateFlow<*>
  /**
   * The screen counts as loading while either the base form or createInputs is loading.
   */
  private val loadingDataFlow = combine(formLoading, inputsLoading.asStateFlow()) { baseLoading, isLoading ->
    baseLoading || isLoading
  }.sampleWith(viewModelScope, false)
  /**
   * The next page to request; it starts at 1 and advances only after a successful page.
   */
  private var pageNumber = 1
  /**
   * updateListPickerUiData and getCategories copy this map and assign the copy, while
   * getListPickerUiData inserts its default entry into the current map in place.
   */
  internal val listPickerUiData = MutableStateFlow<MutableMap<String, ListPickerUiDataState>>(LinkedHashMap())

  /**
   * Falls back to default arguments when the saved state has no "data" entry.
   */
  internal val arguments = savedStateHandle.get<LineItemDetailsArguments>("data") ?: LineItemDetailsArguments()
  /**
   * Until the cart emits, readers see a default RequisitionItem, so picker requests then carry its
   * requisitionID and rowNumber.
   */
  private val requisitionItemFlow = coil.compose.loadedRequisitionItems(cartManager.state, 5).sampleWith(viewModelScope, RequisitionItem())
  private val productLineItemFlow = MappedFlow(requisitionItemFlow, this, 2).sampleWith(viewModelScope, ProductLineItem())

  /**
   * Inputs are rebuilt whenever the line item or the set of changed ids changes; while loading,
   * ScreenLoading replaces the content entirely.
   */
  val uiData: StateFlow<AccountingScreenUiData> = combine(
      combine(productLineItemFlow, changedIds) { _, _ -> createInputs() }.sampleWith(viewModelScope, emptyList()),
      formStatus,
      loadingDataFlow,
      dialogState,
      listPickerUiData
  ) { fields, status, isLoading, dialog, listPickerData ->
    AccountingScreenUiData(
        if (isLoading) ScreenLoading else AccountingScreenContent(fields, status, dialog, listPickerData, arguments)
    )
  }.sampleWith(viewModelScope, AccountingScreenUiData(ScreenLoading))

  /**
   * Only MetadataItem inputs go into the snapshot, each with its field name, current value and
   * validation result; setFormInputValue uses isValid to decide whether a force-refresh edit may
   * be saved.
   */
  fun getFormFields(): FormSnapshot {
    val fields = inputs.toMap().values.filterIsInstance<MetadataItem>().map { NamedFieldState(it.metadata.fieldName, it.currentValue, it.validate()) }.let { FormSnapshot(it) }
    return fields
  }

  /**
   * The id joins changedIds when the new value differs from the field's stored value and leaves it
   * when the two match again; for example, with a stored "A", setting "B" adds the id and setting
   * "A" removes it. Inputs that are not MetadataItem only get currentValue updated and never reach
   * super.setFormInputValue.
   */
  override fun setFormInputValue(value: Any?, id: String) {
    val (_, field) = findInput(id) ?: return
    if (field.currentValue != value) {
      val oldValue = field.currentValue
      field.currentValue = value
      if (field.value != value) {
        changedIds.update { it + id }
      } else {
        changedIds.update { it - id }
      }

      if (field is MetadataItem) {
        val metadata = field.metadata
        if (metadata.isForceRefresh) {
          if (metadata.type == CustomFieldType.PickList) {
            logger.log(ForceRefreshEnabledListPickerApplyTapped)
          }

          // A force-refresh edit is saved only when the whole form validates; otherwise loading is
          // hidden and the new value remains only in currentValue.
          if (getFormFields().isValid) {
            showLoading()
            // Either outcome of the save ends the section's loading.
            val attempt = SaveAttempt(
                {
                  // On success the new value is committed to the base form; on failure the value
                  // from before the edit is committed instead.
                  super.setFormInputValue(value, id)
                  hideLoading()
                },
                {
                  super.setFormInputValue(oldValue, id)
                  hideLoading()
                }
            )

            // Until either callback of the attempt runs, super.setFormInputValue is not called for
            // this edit.
            saveRegistry.v(attempt)
          } else {
            hideLoading()
          }
        } else {
          if (metadata.type == CustomFieldType.PickList) {
            logger.log(ForceRefreshDisabledListPickerApplyTapped)
          }

          super.setFormInputValue(value, id)
        }
      }
    }
  }

  /**
   * Only resets the inputs-loading flag and does not call the base implementation.
   */
  override fun clearValidation() {
    inputsLoading.value = false
  }

  /**
   * Fields with no matching metadata are dropped, so none of them gets an input while
   * accountingMetadata is null.
   */
  override suspend fun createInputs(): List<ValidatedField> {
    inputsLoading.value = true

    if (accountingMetadata == null) {
      accountingMetadata = getAccountingMetadata()
    }

    return productLineItemFlow.value.accountingFields.mapNotNull { field ->
      findFieldMetadata(field)?.let { metadata ->
        createFormInput(this, field, metadata, field.currencySymbol)
      }
    }.also { inputsLoading.value = false }
  }

  /**
   * Fields whose metadata type is neither summary nor details, including fields with no metadata
   * at all, fail without any request.
   */
  internal suspend fun getCategories(field: CustomField): Result<Unit> {
    val result = when (val metadataType = findFieldMetadata(field)?.metadataType) {
      MetadataType.AccountingSummary -> {
        categoryOptionsUseCase(SummaryCategoriesParams(field.key), false)
            .onSuccess { logger.log(SummaryCategoriesLoaded) }
            .onFailure { logger.log(SummaryCategoriesFailed) }
      }

      MetadataType.AccountingDetails -> {
        categoryOptionsUseCase(DetailsCategoriesParams(field.key), false)
            .onSuccess { logger.log(DetailCategoriesLoaded) }
            .onFailure { logger.log(DetailCategoriesFailed) }
      }

      else -> Result.failure(IllegalStateException("Given MetadataType($metadataType) is not supported for scoped search!"))
    }

    // An empty category list leaves the map unchanged, so the field keeps being paged as a plain
    // list picker.
    return result.map { categories ->
      if (categories.isNotEmpty()) {
        val updated = listPickerUiData.value.toMutableMap()
        // Duplicate ids are dropped but the selection takes the first raw entry: with categories
        // [a, b, a], the chooser shows [a, b] and selects a.
        val uniqueCategories = categories.distinctBy { it.id }
        // An existing list picker becomes the nested picker of the new chooser, an existing
        // chooser keeps its search term and nested picker, and a field with no entry gets a
        // chooser around a fresh default picker.
        updated[field.key] = when (val current = updated[field.key]) {
          is ListPickerUiData -> ChooserUiData("", uniqueCategories, categories[0], current)

          is ChooserUiData -> current.copy(categories = uniqueCategories, selected = categories[0])

          null -> ChooserUiData(
              "",
              uniqueCategories,
              categories[0],
              ListPickerUiData(CustomFieldPickerValue(field.baseId, field.value), emptyList(), true, false)
          )
        }
        listPickerUiData.value = updated
      }
    }
  }

  /**
   * Uses the plain list endpoint for list pickers and for choosers with no categories; otherwise
   * it uses the chooser endpoint for the field's metadata type.
   */
  private suspend fun getListPickerData(field: CustomField, pageNumber: Int): Result<PagedResult> {
    val data = getListPickerUiData(field)
    val metadata = when {
      // Chooser fields without loaded categories are paged like plain list pickers
      data is ListPickerUiData || (data is ChooserUiData && data.categories.isEmpty()) -> {
        // The request sends the summary and detail metadata together; when metadata is not loaded,
        // it sends an empty list.
        fetchListOptionsUseCase(
            ListPickerParams(
                requisitionId = requisitionItemFlow.value.requisitionID,
                accountingFields = accountingMetadata?.let { it.summaryMetadata.orEmpty() + it.detailMetadata.orEmpty() }.orEmpty(),
                field = field.key,
                rowNumber = productLineItemFlow.value.rowNumber,
                pageNumber = pageNumber
            ),
            false
        )
      }

      // A chooser with no selected category sends the id of a placeholder option.
      data is ChooserUiData -> {
        when (findFieldMetadata(field)?.metadataType) {
          MetadataType.AccountingSummary -> {
            chooserOptionsUseCase(
                SummarySearchParams(
                    requisitionId = requisitionItemFlow.value.requisitionID,
                    field = field.key,
                    rowNumber = productLineItemFlow.value.rowNumber,
                    query = data.searchTerm,
                    idRest = (data.selected ?: CategoryOption("", "N/A")).id,
                    pageNumber = this.pageNumber
                ),
                false
            ).onSuccess {
              logger.log(SummaryOptionsLoaded)
            }.onFailure {
              logger.log(SummaryOptionsFailed)
            }
          }

          MetadataType.AccountingDetails -> {
            chooserOptionsUseCase(
                DetailsSearchParams(
                    requisitionId = requisitionItemFlow.value.requisitionID,
                    field = field.key,
                    rowNumber = productLineItemFlow.value.rowNumber,
                    query = data.searchTerm,
                    idRest = (data.selected ?: CategoryOption("", "N/A")).id,
                    pageNumber = this.pageNumber
                ),
                false
            ).onSuccess {
              logger.log(DetailOptionsLoaded)
            }.onFailure {
              logger.log(DetailOptionsFailed)
            }
          }

          else -> Result.failure(CustomFieldListOptionsFailed)
        }
      }

      else -> error("$data is neither ListPickerUiData nor is it ChooserUiData")
    }

    return metadata
  }

  /**
   * Matches by label, checking summary metadata before detail metadata, and the first match wins.
   * For field types in customFieldTypesCopyable it returns a copy with isForceRefresh set, which
   * sends their edits through the save attempt in setFormInputValue while the stored metadata
   * stays unchanged.
   */
  fun findFieldMetadata(customField: CustomField): FieldMetadata? {
    val metadata = accountingMetadata?.summaryMetadata?.firstOrNull { it.label == customField.label }
        ?: accountingMetadata?.detailMetadata?.firstOrNull { it.label == customField.label }
    return if (metadata != null && customField.type in customFieldTypesCopyable) {
      metadata.copy(isForceRefresh = true)
    } else {
      metadata
    }
  }

  /**
   * A field with no entry gets a plain list picker holding its current value, with no options, so
   * it is never absent after this call.
   */
  internal fun getListPickerUiData(field: CustomField): ListPickerUiDataState {
    return listPickerUiData.value.getOrPut(field.key) {
      ListPickerUiData(CustomFieldPickerValue(field.baseId, field.value), emptyList(), true, false)
    }
  }

  /**
   * Shows loading before the launched initialisation starts.
   */
  fun initViewModel() {
    showLoading()
    viewModelScope.launch {
      InitViewModel1(this@AccountingViewModel)(this)
    }
  }

  /**
   * With page 1 not last, the counter moves to 2; once a page reports isLastPage, later calls
   * return empty until restartPaging. A failure leaves the counter and flag as they were, so a
   * retry asks for the same page.
   */
  internal suspend fun listPickerItemProducer(field: CustomField): Result<List<CustomFieldPickerValue>> {
    if (isListPickerExhausted) {
      return Result.success(emptyList())
    } else {
      val snapshot = getListPickerData(field, pageNumber)
      return snapshot.map {
        isListPickerExhausted = it.isLastPage
        pageNumber++
        it.rows
      }
    }
  }

  /**
   * A chooser keeps its loading flag on its nested picker data.
   */
  internal fun showListPickerLoading(field: CustomField, loading: Boolean) {
    updateListPickerUiData(field, {
      copy(isListPickerLoading = loading)
    }, {
      copy(pickerData = pickerData.copy(isListPickerLoading = loading))
    })
  }

  /**
   * As with loading, a chooser's open flag lives on its nested picker.
   */
  internal fun setListPickerEnabled(field: CustomField, enabled: Boolean) {
    updateListPickerUiData(field, {
      copy(canListPickerOpen = enabled)
    }, {
      copy(pickerData = pickerData.copy(canListPickerOpen = enabled))
    })
  }

  /**
   * Because getListPickerUiData inserts a default list picker for a missing entry, such a field
   * always goes through onListData.
   */
  internal fun updateListPickerUiData(field: CustomField, onListData: ListPickerUiData.() -> ListPickerUiData, onChooserData: ChooserUiData.() -> ChooserUiData) {
    val updated = listPickerUiData.value.toMutableMap()
    updated[field.key] = when (val data = getListPickerUiData(field)) {
      is ListPickerUiData -> data.run(onListData)

      is ChooserUiData -> data.run(onChooserData)
    }
    listPickerUiData.value = updated
  }

  /**
   * A failed metadata call yields null.
   */
  internal suspend fun getAccountingMetadata(): AccountingMetadata? {
    val metadata: RequisitionFieldsMetadata? = customFieldMapper(false).getOrNull() as RequisitionFieldsMetadata?
    return metadata?.let {
      AccountingMetadata(it.accountingSummaryFieldsMetadata, it.accountingDetailFieldsMetadata)
    }
  }

  /** The form's reported errors and whether it holds changes, as the accounting content combines them. */
  private val formStatus get() = formErrors
  private val dialogState get() = isFormChanged

  /** The registered inputs by id. */
  private val inputs get() = registeredInputs

  /** The line item whose accounting fields the form edits. */
  internal val productLineItem: StateFlow<ProductLineItem> get() = productLineItemFlow

  /** The section's content state alone (what the combined line item screen reads). */
  val uiState: StateFlow<UiState> = uiData.map { it.contentState }.stateIn(viewModelScope, SharingStarted.Eagerly, ScreenLoading)

  /** The marker of the form's event queue: an item while a save attempt waits. */
  val events get() = saveRegistry.d

  /** The picker of [field] reached its end (or opened): its next page of options loads, and a chooser's categories. */
  fun onListPickerEndReached(field: CustomField) {
    // The loading flag is set before the fetch is launched, so the picker shows loading at once.
    showListPickerLoading(field, true)
    viewModelScope.launch(block = OnListPickerEndReached1(this, field))
  }

  /** A chooser's search term changed: its options load again from the first page. */
  fun updateSearchTerm(field: CustomField, term: String) {
    // Non-chooser fields are ignored. The state captured here comes from before the update, so it
    // still holds the old search term. Paging restarts before the reload so that the reload begins
    // at the first page.
    val state = getListPickerUiData(field) as? ChooserUiData ?: return
    restartPaging()
    updateListPickerUiData(field, { this }, UpdateSearchTerm1(term))
    showListPickerLoading(field, true)
    job?.cancel()
    job = viewModelScope.launch(block = UpdateSearchTerm2(state, this, field))
  }

  /** A chooser's category was picked: its options load again from the first page. */
  fun updateSelectedCategory(field: CustomField, category: CategoryOption?) {
    // Unlike updateSearchTerm, this does not check the field kind, and a plain list picker is left
    // unchanged through the { this } branch.
    restartPaging()
    updateListPickerUiData(field, { this }, UpdateSelectedCategory1(category))
    showListPickerLoading(field, true)
    job?.cancel()
    job = viewModelScope.launch(block = UpdateSelectedCategory2(this, field))
  }

  /** An option was picked: the picker shows it and the field's input takes it. */
  fun updateSelectedState(field: CustomField, value: CustomFieldPickerValue?) {
    updateListPickerUiData(field, UpdateSelectedState1(value), UpdateSelectedState2(value))
    // The value goes to the input whose id is the metadata field name; without metadata, only the
    // picker changes.
    findFieldMetadata(field)?.let { setFormInputValue(value, it.fieldName) }
  }

  /** The picker closed: its options are dropped, and the next opening starts from the first page. */
  fun onListPickerClose(field: CustomField) {
    updateListPickerUiData(field, OnListPickerClose1, OnListPickerClose2)
    // Paging state is shared by all pickers, so closing any picker resets it for all of them.
    restartPaging()
  }

  /**
   * Resetting both values lets the next listPickerItemProducer call request page 1 again.
   */
  private fun restartPaging() {
    pageNumber = 1
    isListPickerExhausted = false
  }

  /** The section is editable while the checkout's accounting details are enabled. */
  internal val isEditable get() = isDraft

  /** The metadata of an accounting field, and a form input by its id, under the names the section's state reads. */
  internal fun getFieldMetadata(field: CustomField) = findFieldMetadata(field)
  /**
   * Returns whatever findInput returns for the id, including null when the id is unknown.
   */
  fun findFormInput(id: String) = findInput(id)

  /** The changed summary and detail accounting field names (sent with a line item save). */
  val accountingSummaryFlow get() = changedFieldIds
  val accountingDetailsFlow get() = pendingFieldIds
  /**
   * Exposes the same flow as accountingDetailsFlow.
   */
  val formFields get() = pendingFieldIds
}
