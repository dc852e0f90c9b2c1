/*
 * Converts a Requisition entity into a RequisitionItem in one pass. Each line goes through the
 * line-item mapper and is then copied with its accounting and shipping fields. The header's
 * totals, quantity and currency symbol are derived from those mapped lines, while the total
 * prefers the service's own amount. map and mapRequisition both end in mapRequisitionWithMetadata,
 * and headerFields serves both the header entity and each line's shipping entity.
 */
package com.sap.ariba.ibx.domain.mapper

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Decimals
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.ImageUrls
import com.google.android.gms.internal.mlkit_vision_common.BooleanValues
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingDetailField
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Requisition
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RequisitionHeaderFields
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RequisitionLineItem
import com.sap.ariba.ibx.data.dto.attachment.AttachmentItem
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.dto.requisition.Pricing
import com.sap.ariba.ibx.data.dto.requisition.RequisitionFieldsMetadata
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.cloud.mobile.foundation.common.DateTimeValues
import java.math.BigDecimal
import network.NetworkDataHolder
import odata.query.Entity
import odata.support.WrappedList

/**
 * Maps a requisition of the procurement service to the app's RequisitionItem: its header values, its lines
 * (through [lineItemMapper]), their accounting fields (through [customFieldMapper]) and the header's attachments
 * (through [attachmentMapper], DtoMapper kind 6), and the header's fields that the header metadata lists: its own
 * fields (ship-to, need-by, ...) and its custom fields (through [customFieldMapper]).
 */
class RequisitionItemMapper(
    private val realmSharedPrefs: AribaRealmPreferences,
    private val lineItemMapper: LineItemMapper,
    private val attachmentMapper: DtoMapper,
    private val networkDataHolder: NetworkDataHolder,
    private val customFieldMapper: CustomFieldMapper,
) : Mapper<Requisition, RequisitionItem> {

    /**
     * This is the Mapper entry point; callers that hold field metadata call
     * mapRequisitionWithMetadata directly instead.
     */
    override fun map(from: Requisition): RequisitionItem = mapRequisition(from)

    /** A requisition read without its fields' metadata: custom and accounting fields stay empty. */
    fun mapRequisition(requisition: Requisition): RequisitionItem =
        mapRequisitionWithMetadata(requisition, RequisitionFieldsMetadata())

    /**
     * Lines are mapped first because the header's subtotal, quantity and currency symbol are all
     * read from them.
     */
    fun mapRequisitionWithMetadata(requisition: Requisition, metadata: RequisitionFieldsMetadata): RequisitionItem {
        // filterIsInstance drops any entry of lineItemSet that is not a RequisitionLineItem. A
        // line's shipping fields are matched against the same line-item metadata that the
        // line-item mapper used for its custom fields.
        val lines = requisition.lineItemSet.filterIsInstance<RequisitionLineItem>().map { line ->
            lineItemMapper.mapLineItem(line, metadata.lineItemFieldsMetadata).copy(
                accountingFields = customFieldMapper.map(line.getAccountingDetailFields(), metadata.accountingDetailFieldsMetadata),
                lineItemFields = line.getShippingFields()?.let { headerFields(it, metadata.lineItemFieldsMetadata) }.orEmpty(),
            )
        }
        // The subtotal is the sum of each line's unit price times its quantity: lines of 12.50 × 2
        // and 3.00 × 1 give 28.00. A requisition with no lines gives zero.
        val subtotal = lines.fold(BigDecimal.ZERO) { sum, line -> sum + line.subtotal * BigDecimal(line.quantity) }
        // The service's total wins when present; otherwise the subtotal stands in, so the taxes
        // below come out as zero. For example, a subtotal of 28.00 and a total of 30.24 give taxes
        // of 2.24.
        val total = Decimals.valueOfNullable(requisition.U(Requisition.totalCostAmountField)) ?: subtotal
        // The update time is kept as epoch milliseconds: the open cart is the draft updated last.
        val timeUpdated = DateTimeValues.fromValue(requisition.U(Requisition.timeUpdatedField))?.let { DateTimeValues.toEpochMillis(it).toString() }.orEmpty()
        // The currency symbol comes from the first line only and is "" when there are no lines. A
        // version with a fraction is truncated by toInt, and a non-numeric attachment count
        // becomes 0. Header custom fields are kept only if their key appears in the header
        // metadata, so fields the metadata does not name are dropped.
        return RequisitionItem(
            requisitionID = StringValues.valueOfNullable(requisition.U(Requisition.uniqueNameField)) ?: "",
            name = StringValues.valueOfNullable(requisition.U(Requisition.nameField)) ?: "",
            quantity = lines.sumOf { it.quantity },
            version = Decimals.valueOfNullable(requisition.U(Requisition.versionField))?.toInt() ?: 0,
            status = RequisitionStatus.convert(StringValues.valueOfNullable(requisition.U(Requisition.statusStringField)) ?: ""),
            createDate = StringValues.valueOfNullable(requisition.U(Requisition.createDateField)) ?: "",
            timeUpdated = timeUpdated,
            submitDate = StringValues.valueOfNullable(requisition.U(Requisition.submitDateField)) ?: "",
            pricing = Pricing(
                subtotal = subtotal,
                taxes = total - subtotal,
                total = total,
                currencySymbol = lines.firstOrNull()?.currencySymbol ?: "",
            ),
            requester = StringValues.valueOfNullable(requisition.U(Requisition.requesterNameField)) ?: "",
            productSet = lines,
            attachmentSet = requisition.headerFields?.getAttachmentSet().orEmpty().map { attachmentMapper.map(it) as AttachmentItem },
            imageUrl = ImageUrls.resolve(
                networkDataHolder.serviceRoot,
                StringValues.valueOfNullable(requisition.U(Requisition.imageUrlField)) ?: "",
                realmSharedPrefs.getActualRealmName()
            ),
            attachmentCount = StringValues.valueOfNullable(requisition.U(Requisition.attachmentsCountField))?.toIntOrNull() ?: 0,
            headerFields = requisition.headerFields?.let { headerFields(it, metadata.headerFieldsMetadata) }.orEmpty(),
            customFields = requisition.headerFields?.let { header ->
                customFieldMapper.map(WrappedList<AccountingDetailField>(RequisitionHeaderFields.customFieldSet.getEntityValueList(header)).toList(), metadata.headerFieldsMetadata)
                    .filter { field -> metadata.headerFieldsMetadata.any { it.fieldName == field.key } }
            }.orEmpty(),
        )
    }

    /**
     * The header's own fields that the metadata lists (or a line's shipping fields), each a field entity of the header
     * under the field's name with its value; the title is left out (the form shows the requisition's name).
     */
    private fun headerFields(header: Entity, metadata: List<FieldMetadata>): List<CustomField> =
        metadata.filter { it.fieldName != "Name" }.mapNotNull { field ->
            val entity = header.getEntityType().propertyMap.lookup(field.fieldName)?.let { header.getPropertyValue(it) } as? Entity
                ?: return@mapNotNull null
            // Looks up a property of the field entity by name and returns null when the entity's
            // type has no such property; each use below then falls back to "" or false.
            fun value(name: String) = entity.getEntityType().propertyMap.lookup(name)?.let { entity.getPropertyValue(it) }
            // Entries whose header property is missing or is not an entity were already skipped by
            // mapNotNull. The "Value", "BaseId", "IsEditable" and "IsHidden" properties fill the
            // field, while its type and label come from the metadata. Comparing with true makes a
            // null flag false.
            CustomField(field.fieldName, StringValues.valueOfNullable(value("Value")).orEmpty(), field.type, field.label,
                baseId = StringValues.valueOfNullable(value("BaseId")).orEmpty(), isEditable = BooleanValues.valueOrFalse(value("IsEditable")) == true,
                isHidden = BooleanValues.valueOrFalse(value("IsHidden")) == true)
        }
}
