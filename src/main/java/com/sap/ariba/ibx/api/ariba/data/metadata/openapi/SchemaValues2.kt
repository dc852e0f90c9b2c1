/*
 * Represents a requisition value entity that exposes its SchemaValuesSet as a list, and parcels it
 * as one JSON string. The type and declared properties come from the caller. The companion
 * resolves schemaValuesSet from EntityTables.requisitionValue once, and both getSchemaValueList
 * and the valueList alias read through that one handle.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.query.Property2
import odata.support.ExtendedIntArray
import odata.support.WrappedList

class SchemaValues2

constructor(

    isGenerated: Boolean, entityType: EntityType, declaredProperties: ExtendedIntArray?

) : Entity(isGenerated, entityType, declaredProperties), Parcelable {

    // Copies this entity's SchemaValuesSet values, viewed as SchemaValueSet, into a new ArrayList
    // sized to their count, so the caller gets a list separate from the entity's own. Four stored
    // sets give a four-element list of those same objects, and none gives an empty list.
    fun getSchemaValueList(): List<SchemaValueSet> {
        val values = schemaValuesSet.getEntityValueList(this)
        val items: List<SchemaValueSet> = WrappedList(values)
        val list = ArrayList<SchemaValueSet>(items.size)
        for (item in items) {
            list.add(item)
        }
        return list
    }

    // Returns true for every instance.
    override fun isGenerated(): Boolean {
        return true
    }

    // Emits one string, and SchemaValuesCreator2 reads that single string back.
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = SchemaValuesCreator2()

        @Volatile
        @JvmField
        var schemaValuesSet: Property2

        /** schemaValuesSet, as RemoteServiceImpl expands it (the requisition's value lists). */
        val valueList: Property2 get() = schemaValuesSet

        /**
         * Runs on first companion use, so schemaValuesSet is assigned before valueList or
         * getSchemaValueList can read it.
         */
        init {
            EntityTables.requisitionValue.getProperty("UniqueName")
            schemaValuesSet = EntityTables.requisitionValue.getProperty("SchemaValuesSet")
        }
    }
}
