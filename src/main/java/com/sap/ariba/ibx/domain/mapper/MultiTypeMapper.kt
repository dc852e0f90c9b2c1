package com.sap.ariba.ibx.domain.mapper

import com.google.android.gms.internal.mlkit_vision_common.C3_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.T3_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingProperty
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldDefinition
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldSet
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UserInfo
import com.sap.ariba.ibx.data.dto.requisition.RequisitionFieldsMetadata
import com.sap.ariba.ibx.data.dto.user.User
import com.sap.ariba.ibx.data.dto.user.UserAccountingInfo
import com.sap.ariba.ibx.schema.FieldSchema
import com.sap.ariba.ibx.schema.FieldSetSchema

/**
 * Mapper whose behaviour is fixed by the constructor used. map() casts its input to the type that
 * constructor expects, so any other input type throws ClassCastException.
 */
class MultiTypeMapper : Mapper {
    // Selects the mapping done by map(); fixed by the constructor that was used
    private val kind: Int
    private val mapper: Mapper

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
    override fun map(raw: Any): Any {
        return when (kind) {
            0 -> (mapper as FunctionAdapter<List<FieldSet>, RequisitionFieldsMetadata>).function(raw as List<FieldSet>)
            1 -> (mapper as FunctionAdapter<FieldDefinition, FieldSchema>).function(raw as FieldDefinition)
            2 -> (mapper as FunctionAdapter<FieldSet, FieldSetSchema>).function(raw as FieldSet)
            else -> mapUser(raw as UserInfo)
        }
    }

    fun mapUser(rawData: UserInfo): User {
        // Only the first two space-separated words are kept, so "Ann Lee Smith" gives first name
        // "Ann" and last name "Lee". A missing name gives two empty strings.
        val nameMap = T3_2.c(rawData.U(UserInfo.nameProperty))?.split(" ") ?: listOf("")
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
        val userGroups = C3_2.a(this.mapper as DtoMapper, groupList)
        return User(
            userInfoId = T3_2.c(rawData.U(UserInfo.userInfoIdProperty)) ?: "",
            userFirstName = userFirstName,
            userLastName = userLastName,
            userEmailId = T3_2.c(rawData.U(UserInfo.emailAddressProperty)) ?: "",
            currencyId = T3_2.c(rawData.U(UserInfo.currencyProperty)) ?: "",
            localeId = T3_2.c(rawData.U(UserInfo.localeIdProperty)) ?: "",
            accountingInfoSet = run {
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
                        T3_2.c(accountingProperty.U(AccountingProperty.accountingPropertyName))
                            ?: "",
                        (T3_2.c(accountingProperty.U(AccountingProperty.accountingPropertyValue))
                            ?: "")
                    )
                }
                .filter { accountingInfo ->
                    accountingInfo.value.isNotBlank() && accountingInfo.name.isNotBlank()
                },
            userGroups = userGroups
        )
    }
}
