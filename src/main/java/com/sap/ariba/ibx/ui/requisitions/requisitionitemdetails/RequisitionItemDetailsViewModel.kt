/*
 * Builds the item details screen for one requisition line item from the navigation arguments saved
 * under "data". The state flow carries the line item and a pricing value derived from it.
 * loadInputs assembles the form as an ordered list of section headers and fields: item
 * description, delivery, additional custom fields, line details and a closing header. Delivery and
 * additional fields read the same line item metadata, and delivery fields are kept out of the
 * additional section by base id. When the arguments mark the item read-only, each field list is
 * copied with isEditable set to false before inputs are created.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.requisition.ui.DefaultResourceValidatedField
import app.requisition.ui.DividerHeaderItem
import forminput.MultiLineType as FieldConfig
import app.requisition.ui.HeaderItem
import app.requisition.ui.ValidatedField
import app.persona.UserSessionState
import app.screen.ResultContentState
import app.validation.Validator
import com.sap.ariba.ibx.R

import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.Pricing
import com.sap.ariba.ibx.ui.form.FormBaseViewModel
import com.sap.ariba.ibx.utils.stateInScope

import kotlinx.coroutines.flow.flowOf

class RequisitionItemDetailsViewModel(
    val showAccounting: Boolean,
    val showPricing: Boolean,
    val userSession: UserSessionState,
    savedStateHandle: SavedStateHandle
) : FormBaseViewModel() {

    /**
     * Falls back to a default arguments object when no "data" entry is saved, so later code always
     * reads a non-null argument set.
     */
    val arguments = savedStateHandle.get<RequisitionItemDetailsArguments>("data")
        ?: RequisitionItemDetailsArguments()
    /**
     * Emits a single value built once at construction; for example, a subtotal of 10 and taxes of
     * 2 pass 10, 2 and their sum 12 to Pricing, along with the currency symbol.
     */
    val uiState =
        flowOf(
            ResultContentState(
                RequisitionItemDetailsUiData(
                    lineItem = arguments.lineItem,
                    itemPricing = Pricing(
                        arguments.lineItem.subtotal,
                        arguments.lineItem.taxes,
                        arguments.lineItem.taxes + arguments.lineItem.subtotal,
                        arguments.lineItem.currencySymbol
                    )
                )
            )
        ).stateInScope(viewModelScope)

    companion object {
        @JvmStatic
        fun filterEditableFields(fields: List<CustomField>): List<CustomField> {
            return fields
                .filter { it.value.isNotBlank() }
                .filter { it.key != "Description" }
                .filter { it.key != "Description.Price" }
                .filter { it.key != "Quantity" }
        }
    }

    /**
     * Sections are appended in a fixed order, and each section header is added only when that
     * section has at least one entry, except the last header, which is always added.
     */
    override suspend fun loadInputs(): List<ValidatedField> = buildList {
        val description = arguments.lineItem.description
        val customFields = arguments.lineItem.lineItemFields
        val fieldsMetadata = arguments.metadata
        // The user's currency is the first argument of every createInputs call below.
        val locale = userSession.userWrapper.user.currency
        val readOnlyMode = arguments.isReadOnly
        val accountingFields = arguments.lineItem.accountingFields

        // The item section appears only for non-catalog items with a non-blank description, and
        // its field is built directly rather than through createInputs.
        if (description.isNotBlank() && arguments.lineItem.isNonCatalog) {
            add(
                HeaderItem(
                    2131362686,
                    DividerHeaderItem(),
                    R.string.item_details_section_item
                )
            )
            add(
                DefaultResourceValidatedField(
                    2131362685,
                    description,
                    Validator(14),
                    FieldConfig(null),
                    R.string.form_field_description
                )
            )
        }

        // Delivery details fields (NeedBy, ShipTo, DeliverTo)
        val deliveryFields = customFields.filter {
            it.key == "NeedBy" ||
                it.key == "ShipTo" ||
                it.key == "DeliverTo"
        }
        val lineItemFieldsMetadata = fieldsMetadata.lineItemFieldsMetadata
        
        val deliverySection = mutableListOf<ValidatedField>()
        // Read-only mode changes only this copy; deliveryFields itself is reused later to exclude
        // these fields from the additional section.
        val readOnlySection = if (readOnlyMode) deliveryFields.map { it.copy(isEditable = false) } else deliveryFields
        // Blank-valued delivery fields are dropped before input creation, so the delivery header
        // appears only when at least one of them has a value.
        val deliveryInputs = createInputs(
            locale,
            readOnlySection
                .filter { it.value.isNotBlank() },
            lineItemFieldsMetadata
        )
        if (deliveryInputs.isNotEmpty()) {
            deliverySection.add(
                HeaderItem(
                    2131362690,
                    DividerHeaderItem(),
                    R.string.item_details_section_delivery
                )
            )
            deliverySection.addAll(deliveryInputs)
        }
        addAll(deliverySection)

        // Retrieve metadata for custom fields
        val editableCustomFieldMetadata = fieldsMetadata.lineItemFieldsMetadata
        // Filter and map custom fields with metadata
        val extractMetadataForFields = mutableListOf<ValidatedField>()
        // Matching is by baseId over all delivery fields, blank ones included, so any custom field
        // sharing one of their base ids is left out of the additional section even if
        // filterEditableFields kept it.
        val deliveryFieldIds = deliveryFields.map { it.baseId }
        val readOnlyEditableCustomFieldSection =
            if (readOnlyMode) filterEditableFields(customFields).map {
                it.copy(isEditable = false)
            } else filterEditableFields(customFields)
        val editableCustomFieldInputs = createInputs(
            locale,
            readOnlyEditableCustomFieldSection.filter {
                !deliveryFieldIds.contains(it.baseId)
            },
            editableCustomFieldMetadata
        )
        // Add custom fields section if there are editable custom fields
        if (editableCustomFieldInputs.isNotEmpty()) {
            extractMetadataForFields.add(
                HeaderItem(
                    2131362683,
                    DividerHeaderItem(),
                    R.string.item_details_section_additional
                )
            )
            extractMetadataForFields.addAll(editableCustomFieldInputs)
        }
        addAll(extractMetadataForFields)

        // Line details appear when either flag is set, and accounting fields use the summary and
        // detail accounting metadata combined rather than the line item metadata.
        if (showPricing || showAccounting) {
            val accountingFieldMetadata = fieldsMetadata.accountingSummaryFieldsMetadata +
                fieldsMetadata.accountingDetailFieldsMetadata

            val lineDetailsSection = mutableListOf<ValidatedField>()
            val readOnlyCustomFieldSection =
                if (readOnlyMode) accountingFields.map { it.copy(isEditable = false) } else accountingFields
            val lineDetailInputs = createInputs(
                locale,
                readOnlyCustomFieldSection,
                accountingFieldMetadata
            )
            // Unlike the earlier sections, this one filters after input creation and tests
            // currentValue for null rather than testing raw values for blank text.
            val filteredLineDetailInputs = lineDetailInputs.filterNot {
                it.currentValue == null
            }
            if (filteredLineDetailInputs.isNotEmpty()) {
                lineDetailsSection.add(
                    HeaderItem(
                        2131362682,
                        DividerHeaderItem(),
                        R.string.item_details_section_line_details
                    )
                )
                lineDetailsSection.addAll(filteredLineDetailInputs)
            }
            addAll(lineDetailsSection)
        }

        // Added unconditionally, so the returned list always contains at least this header, even
        // when every other section is skipped.
        add(
            HeaderItem(
                2131362688,
                DividerHeaderItem(),
                R.string.item_details_section_other
            )
        )
    }
}
