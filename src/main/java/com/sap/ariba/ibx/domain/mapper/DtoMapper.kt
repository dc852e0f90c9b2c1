/*
 * Converts OData metadata entities into the app's DTOs: realm info, delivery and ad hoc addresses,
 * approval nodes, attachments, categories, custom-field definitions and value sets,
 * autosuggestions and stored field sets. A DtoMapper instance holds one integer condition, and map
 * picks a single conversion by that condition. Conditions that take a list pass it to mapList,
 * which switches on the same condition and tags each field set with a MetadataType. The companion
 * exposes the entity conversions as static and extension functions, plus builders that find
 * address values by each field name's position in a chooser schema. Missing string and boolean
 * values fall back to "" and false through elvis defaults.
 */
package com.sap.ariba.ibx.domain.mapper

import com.google.android.gms.internal.mlkit_vision_common.StoredFieldSets
import com.google.android.gms.internal.mlkit_vision_common.BooleanValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AdHocAddress
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AdHocAddress2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ApprovalNode
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Attachment
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Autosuggestion
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CategorySubNode
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ChildRealm
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DeliveryAddress
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldDefinition2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldNameSchema
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldSet
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldSet3
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RealmInfo2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValueList
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValueSet
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ShipToLine
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UserGroup2
import com.sap.ariba.ibx.data.dto.address.LineItemLevelAddressItem
import com.sap.ariba.ibx.data.dto.address.ShippingAddressItem
import com.sap.ariba.ibx.data.dto.attachment.AttachmentItem
import com.sap.ariba.ibx.data.dto.category.CategoriesItem
import com.sap.ariba.ibx.data.dto.realm.RealmInfo
import com.sap.ariba.ibx.data.dto.requisition.ApprovalFlow
import com.sap.ariba.ibx.data.dto.requisition.ApprovalNodeDto
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.dto.requisition.MetadataType
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldFmdValue
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import com.sap.ariba.ibx.data.dto.search.SearchSuggestionItem
import com.sap.ariba.ibx.data.dto.user.UserGroup
import com.sap.ariba.ibx.utils.FileType
import odata.query.EntityCollection
import odata.query.Property2
import odata.query.StructuredValue2
import odata.support.WrappedList

/**
 * The constructor argument is the only state, and map and mapList both switch on it, so one
 * instance always performs the same conversion. Conditions 1, 2, 3, 12 and 13 route through
 * mapList. Any value outside 0 to 14 falls to the RealmInfo2 branch.
 */
class DtoMapper(val mapperCondition: Int) : Mapper<Any?, Any?> {

    /**
     * Each branch casts from to the type it expects with a hard cast, so input of another type
     * throws. Only condition 4 casts to a nullable type and accepts null.
     */
    override fun map(from: Any?): Any? {
        return when (mapperCondition) {
            0 -> {
                val pickerFormValue = from as SchemaValueSet
                // Slot 0 of the value set is the picker id, and the remaining slots joined by
                // spaces form the label. For example, ["A1", "North", "Plant"] gives id "A1" and
                // value "North Plant", and a set holding only an id gives value "".
                val id = pickerFormValue.schemaValues.getOrNull(0)?.schemaValue ?: ""
                val value = pickerFormValue.schemaValues.drop(1).joinToString(" ") { it.schemaValue ?: "" }
                CustomFieldPickerValue(id, value)
            }
            // Conditions 1, 2, 3, 12 and 13 all return mapList's result, and mapList decides the
            // element type by the same condition.
            1 -> {
                mapList(from as List<*>)
            }
            2 -> {
                mapList(from as List<*>)
            }
            3 -> {
                mapList(from as List<*>)
            }
            // The receiver is nullable here, so a null address still yields a ShippingAddressItem
            // whose fields are all "".
            4 -> {
                (from as DeliveryAddress?).toShippingAddressItem()
            }
            // The element type is not checked by this cast, so a list holding anything other than
            // ApprovalNode fails later, when toApprovalFlow reads its nodes.
            5 -> {
                (from as List<ApprovalNode>).toApprovalFlow()
            }
            6 -> {
                val attachment = from as Attachment
                // The attachment's content type is matched exactly against each FileType entry in
                // declaration order. The first match supplies the type name, and no match gives
                // "".
                val contentType = StringValues.valueOfNullable(attachment.getDataValue(Attachment.contentType)) ?: ""
                AttachmentItem(
                    StringValues.valueOfNullable(attachment.getDataValue(Attachment.attachmentsId)) ?: "",
                    StringValues.valueOfNullable(attachment.getDataValue(Attachment.name)) ?: "",
                    (FileType.entries.firstOrNull {
                        it.contentType == contentType
                    })?.typeName ?: ""
                )
            }
            7 -> {
                val category = from as CategorySubNode
                CategoriesItem(
                    StringValues.valueOfNullable(category.getDataValue(CategorySubNode.categorySubNodeId)) ?: "",
                    StringValues.valueOfNullable(category.getDataValue(CategorySubNode.name)) ?: "",
                    BooleanValues.valueOrFalse(category.getDataValue(CategorySubNode.hasSubNodes)) ?: false,
                    BooleanValues.valueOrFalse(category.getDataValue(CategorySubNode.hasDirectItems)) ?: false
                )
            }
            8 -> {
                val fmdFormValue = from as SchemaValueSet
                // The values are read purely by position: slot 0 is the id, slot 1 the value and
                // slot 2 the custom field type. Any missing slot becomes "".
                val id = fmdFormValue.schemaValues.getOrNull(0)?.schemaValue ?: ""
                val value = fmdFormValue.schemaValues.getOrNull(1)?.schemaValue ?: ""
                val customfieldType = fmdFormValue.schemaValues.getOrNull(2)?.schemaValue ?: ""
                CustomFieldFmdValue(id, value, customfieldType)
            }
            9 -> {
                val fmdPickFormValue = from as SchemaValueSet
                val id = fmdPickFormValue.schemaValues.getOrNull(0)?.schemaValue ?: ""
                // Slot 1 is skipped, and slots 2 onward become the label with blank entries
                // removed. For example, ["A1", "x", "Red", "", "Large"] gives id "A1" and value
                // "Red, Large". A set with two or fewer slots gives "".
                val value = if (fmdPickFormValue.schemaValues.size > 2) {
                    fmdPickFormValue.schemaValues.let { list ->
                        list.subList(2, list.size)
                            .map { element -> element.schemaValue ?: "" }
                            .filter { element -> element.isNotBlank() }
                            .joinToString(", ")
                    }
                } else ""
                CustomFieldPickerValue(id, value)
            }
            // Returns a CustomFieldType enum value, not a DTO; see toCustomFieldType for the order
            // in which the cases are chosen.
            10 -> {
                (from as FieldDefinition2).toCustomFieldType()
            }
            11 -> {
                val userGroup = from as UserGroup2
                UserGroup(
                    groupName = StringValues.valueOfNullable(userGroup.getDataValue(UserGroup2.GroupName)) ?: ""
                )
            }
            // Condition 12 yields the header field set. Condition 13 has no branch of its own in
            // mapList, so it reaches mapList's else branch and yields line-item plus shipping
            // fields.
            12 -> {
                mapList(from as List<*>)
            }
            13 -> {
                mapList(from as List<*>)
            }
            14 -> {
                // Reverses condition 0 by carrying the picker id and label into a CustomFieldPickerValue.
                val value = from as CustomFieldPickerValue
                // Builds a fresh instance with the same id and value instead of returning the
                // input object itself.
                CustomFieldPickerValue(value.id, value.value)
            }
            else -> {
                (from as RealmInfo2).toRealmInfo()
            }

        }
    }

    /** The field metadata of this mapper's group(s) among the stored field sets. */
    @Suppress("UNCHECKED_CAST")
    fun toItems(from: Any?): List<FieldMetadata> = mapList(from as List<*>) as List<FieldMetadata>

    /**
     * Every branch except condition 1 reads one or two named groups from the stored field sets and
     * converts each field to FieldMetadata with that group's MetadataType. The else branch serves
     * condition 13 and any other condition. It concatenates lineItemFields before shippingFields
     * and tags all of them as LineItem, so the result keeps that order.
     */
    fun mapList(from: List<*>): List<Any?> {
        return when (mapperCondition) {
            1 -> {
                (from as List<Autosuggestion>).map {
                    SearchSuggestionItem(
                        itemId = StringValues.valueOfNullable(it.getDataValue(Autosuggestion.autosuggestionId)) ?: "",
                        text = StringValues.valueOfNullable(it.getDataValue(Autosuggestion.autosuggestionText)) ?: ""
                    )
                }
            }
            2 -> {
                StoredFieldSets.fieldsOf("accountingDetailFields", from).map { StoredFieldSets.toFieldMetadata(it, MetadataType.AccountingDetails) }
            }
            3 -> {
                StoredFieldSets.fieldsOf("accountingSummaryFields", from).map { StoredFieldSets.toFieldMetadata(it, MetadataType.AccountingSummary) }
            }
            12 -> {
                StoredFieldSets.fieldsOf("headerFields", from).map { StoredFieldSets.toFieldMetadata(it, MetadataType.Header) }
            }
            else -> {
                (StoredFieldSets.fieldsOf("lineItemFields", from) + StoredFieldSets.fieldsOf("shippingFields", from))
                    .map { StoredFieldSets.toFieldMetadata(it, MetadataType.LineItem) }
            }
        }
    }

    companion object {
        /**
         * A shared mapper fixed to condition 1. Its only state is that integer, so callers can
         * reuse it to turn Autosuggestion lists into SearchSuggestionItem lists.
         */
        val SEARCH_SUGGESTION_MAPPER = DtoMapper(1)

        // The conversions below in the plain form the sources call them in (DtoMapper.toRealmInfo(info), ...).
        @JvmName("realmInfoOf")
        fun toRealmInfo(info: RealmInfo2): RealmInfo = info.toRealmInfo()
        @JvmName("approvalFlowOf")
        fun toApprovalFlow(nodes: List<ApprovalNode>): ApprovalFlow = nodes.toApprovalFlow()
        @JvmName("shippingAddressItemOf")
        fun toShippingAddressItem(address: DeliveryAddress?): ShippingAddressItem = address.toShippingAddressItem()

        /**
         * The user's ad hoc ship-to addresses. Each address's value set is one row of the ship-to
         * chooser: its id first, then one value per field of the chooser's schema, so the unique
         * name is the value after the id at the schema's UniqueName field.
         */
        @JvmStatic
        fun toShippingAddressItems(chooserInfo: List<FieldSet>, addresses: List<AdHocAddress>): List<ShippingAddressItem> {
            // Only the first chooser field set supplies the schema. An empty chooserInfo gives no
            // field names, so uniqueNameIndex becomes -1 and every uniqueName is "".
            val fieldNames = chooserInfo.firstOrNull()?.getFieldNameSet().orEmpty()
                .map { StringValues.valueOfNullable(it.getDataValue(FieldNameSchema.fieldNameKey)) }
            // For example, field names ["Name", "UniqueName"] give index 1. A value set ["42",
            // "Dock", "DK-7"] then yields uniqueName "DK-7" from slot 2.
            val uniqueNameIndex = fieldNames.indexOf("UniqueName")
            return addresses.map { address ->
                val values = WrappedList<Any?>(AdHocAddress.adHocAddressValueSetField.getEntityValueList(address))
                    .map { StringValues.valueOfNullable((it as AdHocAddress2).getDataValue(AdHocAddress2.valueKey)).orEmpty() }
                // The id prefers the first value of the address's value set. The address's own id
                // field is used only when that set is empty. Every item from this builder is
                // flagged as ad hoc and synchronized.
                ShippingAddressItem(
                    id = values.firstOrNull() ?: StringValues.valueOfNullable(address.getDataValue(AdHocAddress.adHocAddressIdField)).orEmpty(),
                    isAdHocAddress = true,
                    name = StringValues.valueOfNullable(address.getDataValue(AdHocAddress.nameField)).orEmpty(),
                    uniqueName = if (uniqueNameIndex >= 0) values.getOrNull(uniqueNameIndex + 1).orEmpty() else "",
                    street = StringValues.valueOfNullable(address.getDataValue(AdHocAddress.linesField)).orEmpty(),
                    state = StringValues.valueOfNullable(address.getDataValue(AdHocAddress.stateField)).orEmpty(),
                    city = StringValues.valueOfNullable(address.getDataValue(AdHocAddress.cityField)).orEmpty(),
                    country = StringValues.valueOfNullable(address.getDataValue(AdHocAddress.countryField)).orEmpty(),
                    zipCode = StringValues.valueOfNullable(address.getDataValue(AdHocAddress.postalCodeField)).orEmpty(),
                    fax = StringValues.valueOfNullable(address.getDataValue(AdHocAddress.faxField)).orEmpty(),
                    phone = StringValues.valueOfNullable(address.getDataValue(AdHocAddress.phonesField)).orEmpty(),
                    isSynchronized = true,
                )
            }
        }

        @JvmStatic
        fun DeliveryAddress?.toShippingAddressItem(): ShippingAddressItem {
            // Each field is read only when the receiver is non-null. The street joins the
            // shipToLine values of every line with single spaces, and an empty or missing line set
            // gives "".
            return ShippingAddressItem(
                id = this?.let { StringValues.valueOfNullable(it.getDataValue(DeliveryAddress.deliveryAddressId)) } ?: "",
                uniqueName = this?.let { StringValues.valueOfNullable(it.getDataValue(DeliveryAddress.uniqueName)) } ?: "",
                name = this?.let { StringValues.valueOfNullable(it.getDataValue(DeliveryAddress.name)) } ?: "",
                street = this?.getLineSet()?.takeIf { it.isNotEmpty() }
                    ?.map { StringValues.valueOfNullable(it.getDataValue(ShipToLine.shipToLine)) }
                    ?.joinToString(" ") ?: "",
                state = this?.let { StringValues.valueOfNullable(it.getDataValue(DeliveryAddress.state)) } ?: "",
                city = this?.let { StringValues.valueOfNullable(it.getDataValue(DeliveryAddress.city)) } ?: "",
                country = this?.let { StringValues.valueOfNullable(it.getDataValue(DeliveryAddress.country)) } ?: "",
                zipCode = this?.let { StringValues.valueOfNullable(it.getDataValue(DeliveryAddress.postalCode)) } ?: "",
                fax = this?.let { StringValues.valueOfNullable(it.getDataValue(DeliveryAddress.fax)) } ?: "",
                phone = this?.let { StringValues.valueOfNullable(it.getDataValue(DeliveryAddress.phone)) } ?: ""
            )
        }

        @JvmStatic
        fun RealmInfo2.toRealmInfo(): RealmInfo {
            // The child realm collection is copied into an ArrayList presized to its length before
            // mapping. Each element is then cast to ChildRealm to read its name, so the name list
            // keeps the collection's order.
            val childRealmValue = RealmInfo2.childRealmSet.getListValue(this)
            val childRealmList = MetadataUtils.toDataList(childRealmValue, childRealmValue)
            val childRealms = ArrayList<Any?>(childRealmList.length())
            for (childRealm in childRealmList) {
                childRealms.add(childRealm)
            }
            return RealmInfo(
                StringValues.valueOfNullable(this.getDataValue(RealmInfo2.realmName)) ?: "",
                StringValues.valueOfNullable(this.getDataValue(RealmInfo2.organization)) ?: "",
                childRealms.map { StringValues.valueOfNullable((it as ChildRealm).getDataValue(ChildRealm.childRealmName)) ?: "" },
                BooleanValues.valueOrFalse(this.getDataValue(RealmInfo2.isAdHocAddressAllowed)) ?: false,
                BooleanValues.valueOrFalse(this.getDataValue(RealmInfo2.isGuidedBuyingEnabled)) ?: false,
                StringValues.valueOfNullable(this.getDataValue(RealmInfo2.guidedBuyingUrl)) ?: "",
                BooleanValues.valueOrFalse(this.getDataValue(RealmInfo2.isS4HanaIntegrationEnabled)) ?: false
            )
        }

        @JvmStatic
        fun List<ApprovalNode>.toApprovalFlow(): ApprovalFlow {
            // a node with more than one approval target is reported without nodes
            for (approvalNode in this) {
                // All nodes are scanned for their approval target count before any DTO is built,
                // so a single multi-target node anywhere in the list decides the result.
                val approvalTargetValue = ApprovalNode.approvalTargetSet.getListValue(approvalNode)
                val approvalTargetList = MetadataUtils.toDataList(approvalTargetValue, approvalTargetValue)
                val approvalTargets = ArrayList<Any?>(approvalTargetList.length())
                for (approvalTarget in approvalTargetList) {
                    approvalTargets.add(approvalTarget)
                }
                // The returned flag is true only on this path. For example, nodes with 1, 0 and 2
                // targets return here at the third node.
                if (approvalTargets.size > 1) {
                    return ApprovalFlow(emptyList(), true)
                }
            }

            // When no node has more than one target, every node maps in order and the flag is
            // false. An empty node list gives an empty flow with the flag false.
            return ApprovalFlow(
                this.map {
                    ApprovalNodeDto(
                        id = StringValues.valueOfNullable(it.getDataValue(ApprovalNode.approvalNodeId)) ?: "",
                        nodeStatus = StringValues.valueOfNullable(it.getDataValue(ApprovalNode.approvalNodeStatus)) ?: "",
                        approvedBy = StringValues.valueOfNullable(it.getDataValue(ApprovalNode.approvedBy)) ?: "",
                        approverName = StringValues.valueOfNullable(it.getDataValue(ApprovalNode.approverName)) ?: "",
                        approvalNodeName = StringValues.valueOfNullable(it.getDataValue(ApprovalNode.approvalNodeName)) ?: ""
                    )
                },
                false
            )
        }

        @JvmStatic
        fun FieldDefinition2.toCustomFieldType(): CustomFieldType {
            val fieldDefinition = this
            // The checks below run in a fixed priority. A field named cus_FMD, in any letter case,
            // is always PickList. Otherwise the chooser flag beats the pick-list flag. For
            // example, with both flags true the result is Chooser, and only when both are false is
            // the declared type consulted.
            val checkbox = BooleanValues.valueOrFalse(fieldDefinition.getDataValue(FieldDefinition2.isPickListField)) ?: false
            val checkboxchooser = BooleanValues.valueOrFalse(fieldDefinition.getDataValue(FieldDefinition2.isChooserField)) ?: false
            val fieldName = StringValues.valueOfNullable(fieldDefinition.getDataValue(FieldDefinition2.fieldNameField)) ?: ""
            val fieldType = if (fieldName.equals("cus_FMD", ignoreCase = true)) {
                CustomFieldType.PickList
            } else if (checkboxchooser) {
                CustomFieldType.Chooser
            } else if (checkbox) {
                CustomFieldType.PickList
            } else {
                // The type name is lowercased before matching, so "Java.Lang.String" gives
                // FreeText. A null or unlisted type gives Unknown.
                val rawFieldType = StringValues.valueOfNullable(fieldDefinition.getDataValue(FieldDefinition2.typeField))?.lowercase()
                when (rawFieldType) {
                    "java.lang.string" -> CustomFieldType.FreeText
                    "ariba.util.core.date" -> CustomFieldType.Date
                    "java.lang.boolean" -> CustomFieldType.Boolean
                    "ariba.common.core.address" -> CustomFieldType.PickList
                    "ariba.basic.core.address" -> CustomFieldType.PickList
                    "ariba.common.core.supplier" -> CustomFieldType.PickList
                    "ariba.procure.core.lineitemproductdescription" -> CustomFieldType.FreeText
                    "ariba.basic.core.commoditycode" -> CustomFieldType.PickList
                    "ariba.basic.core.unitofmeasure" -> CustomFieldType.PickList
                    "ariba.basic.core.money" -> CustomFieldType.Money
                    "ariba.user.core.user" -> CustomFieldType.FreeText
                    "ariba.basic.core.user" -> CustomFieldType.FreeText
                    else -> CustomFieldType.Unknown
                }
            }
            return fieldType
        }

        @JvmStatic
        fun buildLineItemAddresses(l: ArrayList<FieldSet3>, v: ArrayList<SchemaValueList>): List<LineItemLevelAddressItem> {
            // Only the first element of each argument list is read. If either is empty, or its
            // first entry has no field names or no value rows, there is nothing to map.
            if (l.isEmpty() || l.get(0).fieldNames.isEmpty() || v.isEmpty() || v.get(0).schemaValueList.isEmpty()) {
                return emptyList()
            }
            //map for header field to find index
            val fieldMap: Map<String?, Int> =
                l.get(0).fieldNames.mapIndexed { index: Int, fieldSchema: FieldNameSchema ->
                    Pair(
                        StringValues.valueOfNullable(fieldSchema.getDataValue(FieldNameSchema.fieldNameKey)),
                        index + 1
                    )
                }
                    .toMap()
            // rows of values from the first value list
            val valuesList = v.get(0).schemaValueList.map { it.schemaValues }

            // The field map stores each name's position plus one, because slot 0 of each row holds
            // the id. For example, names ["Name", "UniqueName"] give {Name=1, UniqueName=2}, and
            // row ["P1", "Main", "1000"] yields id "P1", plant "1000" and description "Main".
            // Duplicate names keep their last position.
            val listType =
                valuesList.map {
                    try {
                        val idx = fieldMap.get("UniqueName")
                        LineItemLevelAddressItem(
                            id = it.get(0).schemaValue ?: "",
                            plant = it.get(idx!!).schemaValue ?: "",
                            description = it.get(fieldMap.get("Name")!!).schemaValue ?: ""
                        )
                    } catch (outOfRange: IndexOutOfBoundsException) {
                        // A row too short for a mapped position, or a schema lacking UniqueName or
                        // Name (which makes the !! throw), produces an item with a blank id
                        // instead of failing the whole list.
                        LineItemLevelAddressItem(id = "")
                    } catch (missingField: NullPointerException) {
                        LineItemLevelAddressItem(id = "")
                    }
                }
            // Drops the blank-id placeholders from the catch blocks, and also any row whose own id
            // was blank.
            return listType.filter { it.id.isNotBlank() }
        }
    }

}

// The metadata handles and list helpers under the names this mapper reads them by.
private val RealmInfo2.Companion.realmName get() = realmNameProp
private val RealmInfo2.Companion.organization get() = organizationProp
internal val RealmInfo2.Companion.childRealmSet get() = childRealmSetProp
private val RealmInfo2.Companion.isAdHocAddressAllowed get() = isAdHocAddressAllowedProp
private val RealmInfo2.Companion.isGuidedBuyingEnabled get() = isGuidedBuyingEnabledProp
private val RealmInfo2.Companion.guidedBuyingUrl get() = guidedBuyingUrlProp
private val RealmInfo2.Companion.isS4HanaIntegrationEnabled get() = isS4HanaIntegrationEnabledProp
private val ChildRealm.Companion.childRealmName get() = childRealmNameProp
/**
 * The !! means that reading a null property handle through this helper throws NullPointerException
 * instead of returning an empty collection.
 */
private fun Property2?.getListValue(value: StructuredValue2): EntityCollection = this!!.getEntityValueList(value)
private fun MetadataUtils.toDataList(first: EntityCollection, second: EntityCollection) = createIterable(first, second)
/**
 * Gives the presize used when copying child realms and approval targets into an ArrayList.
 */
private fun WrappedList<*>.length(): Int = size
/**
 * The cast is unchecked, so a field-name entry of another type fails only where an element is used
 * as a FieldNameSchema.
 */
@Suppress("UNCHECKED_CAST")
private val FieldSet3.fieldNames get() = getFieldNames() as List<FieldNameSchema>
/**
 * Each row is cast to SchemaValueSet while the list is built, so a row of any other type throws
 * right away.
 */
internal val SchemaValueList.schemaValueList get() = getSchemaValueList().map { it as SchemaValueSet }
/** The value sets of a requisition's chooser values (the SchemaValuesSet navigation). */
internal val com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValues2.schemaValueList get() = getSchemaValueList().map { it as Any as SchemaValueSet }
