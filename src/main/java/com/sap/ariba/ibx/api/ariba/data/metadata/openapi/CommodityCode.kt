/*
 * Models a commodity-code entity, always bound to EntityTables.commonCommodityCode with no base
 * entity. It is Parcelable by writing itself as one JSON string, which the CommodityCodeCreator
 * exposed as CREATOR parses back. Loading the companion resolves the table's property handles in
 * source order and keeps four of them in public volatile fields.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import android.os.Parcel
import android.os.Parcelable
import odata.JsonWriter
import odata.query.Property2

/**
 * This class models the 'CommodityCode' entity.
 */
public class CommodityCode(generated: Boolean) : Entity(generated, EntityTables.commonCommodityCode, null), Parcelable {
    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    public companion object {
        @JvmField
        public val CREATOR: CommodityCodeCreator = CommodityCodeCreator()

        init {
            EntityTables.commonCommodityCode.getProperty("CommonCommodityCodeId")
        }

        @JvmField
        @Volatile
        public var baseIdField: Property2 = EntityTables.commonCommodityCode.getProperty("BaseId")

        @JvmField
        @Volatile
        public var valueField: Property2 = EntityTables.commonCommodityCode.getProperty("Value")

        @JvmField
        @Volatile
        public var isEditableField: Property2 = EntityTables.commonCommodityCode.getProperty("IsEditable")

        @JvmField
        @Volatile
        public var isHiddenField: Property2 = EntityTables.commonCommodityCode.getProperty("IsHidden")

        init {
            EntityTables.commonCommodityCode.getProperty("LineItemFields")
        }
    }
}
