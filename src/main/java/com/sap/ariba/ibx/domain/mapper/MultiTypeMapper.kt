package com.sap.ariba.ibx.domain.mapper

import com.sap.ariba.ibx.domain.mapper.MapperHelper
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingProperty
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldDefinition2 as FieldDefinition
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldSet2 as FieldSet
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UserInfo
import com.sap.ariba.ibx.data.dto.requisition.RequisitionFieldsMetadata
import com.sap.ariba.ibx.data.dto.user.User
import com.sap.ariba.ibx.data.dto.user.UserAccountingInfo
import com.sap.ariba.ibx.data.dto.user.UserGroup
import com.google.android.gms.internal.mlkit_vision_common.BooleanValues
import com.sap.ariba.ibx.domain.mapper.DtoMapper.Companion.toCustomFieldType
import odata.query.EntityCollection
import odata.query.Property2
import odata.query.StructuredValue2
import odata.support.WrappedList
import com.sap.ariba.ibx.schema.FieldSchema
import com.sap.ariba.ibx.schema.FieldSetSchema

/**
 * Mapper whose behaviour is fixed by the constructor used. map() casts its input to the type that
 * constructor expects, so any other input type throws ClassCastException.
 */
class MultiTypeMapper : Mapper<Any?, Any?> {
    // Selects the mapping done by map(); fixed by the constructor that was used
    private val kind: Int
    val mapper: Mapper<Any?, Any?>
    val mapping: Mapper<Any?, Any?> get() = mapper

    constructor(metaDataMapper: DtoMapper) {
        kind = 1
        mapper =
            FunctionAdapter { rawMetaData: FieldDefinition -> mapRawMetadata(rawMetaData) }
    }

    /**
     * kind 0 maps a list of field sets to RequisitionFieldsMetadata, passing along all four
     * mappers.
     */
    constructor(
        fieldsMapper: DtoMapper,
        accountingSummaryFieldsMapper: DtoMapper,
        accountingDetailFieldsMapper: DtoMapper,
        shippingFieldsMapper: DtoMapper
    ) {
        kind = 0
        mapper = FunctionAdapter { rawFieldSetList: List<FieldSet> ->
            mapResponseToRequisitionFieldsResponse(
                rawFieldSetList,
                fieldsMapper,
                accountingSummaryFieldsMapper,
                accountingDetailFieldsMapper,
                shippingFieldsMapper
            )
        }
    }

    /**
     * kind 3 maps a UserInfo to a User. schemaMapper is kept to map the user's groups, and the
     * Byte only selects this overload.
     */
    constructor(schemaMapper: DtoMapper, k: Byte) {
        kind = 3
        mapper = schemaMapper
    }

    /**
     * kind 2 maps one FieldSet, handing the given mapper to mapFieldSet.
     */
    constructor(mapper: MultiTypeMapper) {
        kind = 2
        this.mapper = FunctionAdapter { rawFieldDefinition: FieldSet ->
            mapFieldSet(rawFieldDefinition, mapper)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun map(raw: Any?): Any? {
        return when (kind) {
            0 -> (mapper as FunctionAdapter<List<FieldSet>, RequisitionFieldsMetadata>).function(raw as List<FieldSet>)
            1 -> (mapper as FunctionAdapter<FieldDefinition, FieldSchema>).function(raw as FieldDefinition)
            2 -> (mapper as FunctionAdapter<FieldSet, FieldSetSchema>).function(raw as FieldSet)
            else -> mapUser(raw as UserInfo)
        }
    }

    /** One schema field as the stored field schema; a field without a name is refused. */
    private fun mapRawMetadata(from: FieldDefinition): FieldSchema = FieldSchema(
        name = StringValues.valueOfNullable(from.U(FieldDefinition.fieldNameField)) ?: throw EmptyFieldNameException(),
        label = StringValues.valueOfNullable(from.U(FieldDefinition.labelField)).orEmpty(),
        required = BooleanValues.valueOrFalse(from.U(FieldDefinition.isRequiredField)) == true,
        forceRefresh = BooleanValues.valueOrFalse(from.U(FieldDefinition.forceRefreshField)) == true,
        // Only a field marked editable may be changed; an absent flag reads as read-only.
        readOnly = BooleanValues.valueOrFalse(from.U(FieldDefinition.isEditableField)) != true,
        type = from.toCustomFieldType(),
    )

    /** One named field set with each of its schema fields mapped by [fieldMapper] (a kind-1 mapper). */
    private fun mapFieldSet(from: FieldSet, fieldMapper: MultiTypeMapper): FieldSetSchema = FieldSetSchema(
        fieldName = StringValues.valueOfNullable(from.U(FieldSet.fieldsNameField)) ?: throw EmptyFieldNameException(),
        fieldSet = WrappedList<Any?>(FieldSet.schemaFieldSetField.getEntityValueList(from))
            .map { fieldMapper.map(it) as FieldSchema },
    )

    /** The stored field sets as the four groups of field metadata, in the order the mappers are given. */
    private fun mapResponseToRequisitionFieldsResponse(
        sets: List<*>, header: DtoMapper, lineItems: DtoMapper, summary: DtoMapper, details: DtoMapper,
    ) = RequisitionFieldsMetadata(header.toItems(sets), lineItems.toItems(sets), summary.toItems(sets), details.toItems(sets))

    fun mapUser(rawData: UserInfo): User {
        // Only the first two space-separated words are kept, so "Ann Lee Smith" gives first name
        // "Ann" and last name "Lee". A missing name gives two empty strings.
        val nameMap = StringValues.valueOfNullable(rawData.U(UserInfo.nameProperty))?.split(" ") ?: listOf("")
        val userFirstName = nameMap[0]
        val userLastName = if (nameMap.size > 1) nameMap[1] else ""
        val groupSet = UserInfo.groupSetProperty.C(rawData)
        val groupValues = MetadataUtils.toTypedList(groupSet, groupSet)
        val groupList = ArrayList<Any?>(groupValues.b())
        for (group in groupValues) {
            groupList.add(group)
        }
        // Valid only for an instance built with the kind-3 constructor, because the other
        // constructors store a FunctionAdapter here.
        val userGroups = MapperHelper.a(this.mapper as DtoMapper, groupList)
        return User(
            userInfoId = StringValues.valueOfNullable(rawData.U(UserInfo.userInfoIdProperty)) ?: "",
            firstName = userFirstName,
            lastName = userLastName,
            email = StringValues.valueOfNullable(rawData.U(UserInfo.emailAddressProperty)) ?: "",
            currency = StringValues.valueOfNullable(rawData.U(UserInfo.currencyProperty)) ?: "",
            localeId = StringValues.valueOfNullable(rawData.U(UserInfo.localeIdProperty)) ?: "",
            userAccountingInfoList = run {
                val accountingInfoValues = UserInfo.accountingInfoSetProperty.C(rawData)
                val accountingPropertyList = MetadataUtils.toTypedList(accountingInfoValues, accountingInfoValues)
                val accountingProperties = ArrayList<Any?>(accountingPropertyList.b())
                for (accountingProperty in accountingPropertyList) {
                    accountingProperties.add(accountingProperty)
                }
                accountingProperties
            }
                .map { item ->
                    val accountingProperty = item as AccountingProperty
                    UserAccountingInfo(
                        StringValues.valueOfNullable(accountingProperty.U(AccountingProperty.accountingPropertyName))
                            ?: "",
                        (StringValues.valueOfNullable(accountingProperty.U(AccountingProperty.accountingPropertyValue))
                            ?: "")
                    )
                }
                .filter { accountingInfo ->
                    accountingInfo.value.isNotBlank() && accountingInfo.name.isNotBlank()
                },
            userGroups = userGroups.filterIsInstance<UserGroup>()
        )
    }
}

// The list readers under the names mapUser reads them by.
private fun Property2.C(value: StructuredValue2): EntityCollection = getEntityValueList(value)
private fun MetadataUtils.toTypedList(first: EntityCollection, second: EntityCollection) = createIterable(first, second)
private fun WrappedList<*>.b(): Int = size
