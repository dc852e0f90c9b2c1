package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.Serializer
import odata.GenericObject
import odata.JsonWriter
import odata.query.Property2
import support.toJsonString

/**
 * This class models the 'CommodityCode' entity.
 */
public class CommodityCode(generated: Boolean) : GenericObject(generated, EntityTables.commonCommodityCode, null), Parcelable {
    /**
     * Always true, regardless of the generated argument given to the constructor.
     */
    public final override val isGenerated: Boolean
        get() = true

    override fun describeContents(): Int = 0

    /**
     * Written as a single JSON string. A null serializer result becomes the text "null" rather
     * than a null string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val jsonWriter = JsonWriter(JsonWriter.DEFAULT)
        jsonWriter.documentSize = 400
        jsonWriter.flags = 6184
        val jsonValue = Serializer.toJson(this, jsonWriter)
        out.writeString(if (jsonValue == null) "null" else toJsonString(jsonValue))
    }

    public companion object {
        @JvmField
        public val CREATOR: CommodityCodeCreator = CommodityCodeCreator()

        /**
         * Runs this lookup during companion initialization and does not keep the result.
         */
        init {
            EntityTables.commonCommodityCode.getProperty("CommonCommodityCodeId")
        }

        /**
         * Each handle is resolved once at companion initialization. Being volatile, a later
         * reassignment is seen by other threads.
         */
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
