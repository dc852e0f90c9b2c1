package com.sap.ariba.ibx.domain.mapper

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.ImageUrls
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Requisition
import com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.cloud.mobile.foundation.common.DateTimeValues
import network.NetworkDataHolder

class RequisitionListItemMapper(
    private val realmSharedPrefs: AribaRealmPreferences,
    private val networkDataHolder: NetworkDataHolder
) : Mapper<Any, Any> {

    override fun map(raw: Any): Any {
        return mapListItem(raw as Requisition)
    }

    fun mapListItem(rawData: Requisition) : RequisitionListItem {
        val realmName = realmSharedPrefs.getActualRealmName()
        val uniqueName = StringValues.valueOfNullable(rawData.U(Requisition.uniqueNameField)) ?: ""
        val title = StringValues.valueOfNullable(rawData.U(Requisition.nameField)) ?: ""
        // A missing timestamp yields "". A conversion failure is logged and also yields "", so a
        // bad date never stops the item from being mapped.
        val dateUpdated = DateTimeValues.fromValue(rawData.U(Requisition.timeUpdatedField))
            ?.let { date ->
                try {
                    DateTimeValues.toEpochMillis(date).toString()
                } catch (e: Exception) {
                    timber.log.Timber.d(e, "An error occurred while parsing the date")
                    ""
                }
            }.orEmpty()
        // A missing status string is passed to convert as "".
        val requisitionStatus = RequisitionStatus.convert(StringValues.valueOfNullable(rawData.U(Requisition.statusStringField)) ?: "")
        // Read from the same timeUpdatedField as dateUpdated, with the same fallback to "".
        val timeUpdated = DateTimeValues.fromValue(rawData.U(Requisition.timeUpdatedField))
            ?.let { date ->
                try {
                    DateTimeValues.toEpochMillis(date).toString()
                } catch (e: Exception) {
                    timber.log.Timber.d(e, "An error occurred while parsing the date")
                    ""
                }
            }.orEmpty()
        // Joins the service root, the item's image path (or "" if absent) and the current realm
        // name.
        val imageUrl = ImageUrls.resolve(
            networkDataHolder.serviceRoot,
            StringValues.valueOfNullable(rawData.U(Requisition.imageUrlField)) ?: "",
            realmName
        )

        return RequisitionListItem(
            uniqueName,
            title,
            requisitionStatus,
            dateUpdated,
            timeUpdated,
            imageUrl
        )
    }
}
