package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import app.json.EpochDefaults
import odata.query.Entity
import odata.query.EntityType
import query.JsonSerializer
import query.JsonWriter
import query.NavigationProperty
import odata.support.ExtendedIntArray
import odata.support.StringUtils

class AdHocAddress2(
    modified: Boolean,
    type: EntityType?,
    readLinks: ExtendedIntArray?
) : Entity(modified, type, readLinks), Parcelable {

    override fun isGenerated(): Boolean = true

    /**
     * Writes exactly one string and never a null one: a null tree becomes the text "null", so the
     * reading side can always call readString once.
     */
    override fun writeToParcel(target: Parcel, flags: Int) {
        val epochDateTime = EpochDefaults.epochDateTime
        val serializer: JsonWriter = JsonSerializer(JsonSerializer.DEFAULT_OPTIONS)
        serializer.mode = 400
        serializer.features = 6184
        val element = G4_2.k(this, serializer)
        target.writeString(if (element == null) "null" else StringUtils.toJsonString(element))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = AccountingViewModel()

        @JvmField
        @Volatile
        var valueKey: NavigationProperty

        /**
         * Registers three properties on adHocAddressValue; only the Value key is kept for later
         * lookups.
         */
        init {
            EntityTables.adHocAddressValue.createProperty("AdHocAddressDataId")
            valueKey = EntityTables.adHocAddressValue.createProperty("Value")
            EntityTables.adHocAddressValue.createProperty("AdHocAddress")
        }
    }
}
