package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.Serializer
import odata.query.EntityType
import odata.GenericObject
import odata.JsonWriter
import support.BaseEntity
import support.toJsonString

/**
 * This class models the 'FieldSet' entity.
 */
public class FieldSet(
    generated: Boolean,
    entityType: EntityType,
    baseEntity: BaseEntity?
) : GenericObject(generated, entityType, baseEntity), Parcelable {
    /**
     * Always true, whatever generated argument was passed in.
     */
    public final override val isGenerated: Boolean
        get() = true

    override fun describeContents(): Int = 0

    /**
     * Stored as a single JSON string. A null serializer result is written as the text "null".
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val jsonWriter = JsonWriter(JsonWriter.DEFAULT)
        jsonWriter.documentSize = 400
        jsonWriter.flags = 6184
        val jsonValue = Serializer.toJson(this, jsonWriter)
        out.writeString(if (jsonValue == null) "null" else toJsonString(jsonValue))
    }

    public companion object {
        /**
         * Android reads this static field by name when unparcelling.
         */
        @JvmField
        public val CREATOR: FieldSetCreator = FieldSetCreator()

        /**
         * Runs three property lookups at companion initialization, discarding each result.
         */
        init {
            EntityTables.fieldSet.getProperty("TitleField")
            EntityTables.fieldSet.getProperty("FieldNameSet")
            EntityTables.fieldSet.getProperty("KeySet")
        }
    }
}
