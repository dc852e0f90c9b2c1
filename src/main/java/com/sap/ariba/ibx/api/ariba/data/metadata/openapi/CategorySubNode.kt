package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.Entity
import odata.query.EntityType
import entity.JsonWriter
import entity.Property
import app.json.EpochDefaults
import odata.support.ExtendedIntArray
import util.toJsonString

/** CategorySubNode entity. */
class CategorySubNode(isFromDelta: Boolean, type: EntityType, flags: ExtendedIntArray): Entity(isFromDelta, type,
                                                                                               flags), Parcelable {

    override fun isGenerated(): Boolean {
        return true
    }

    /**
     * 0 means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /** Writes this entity to the parcel as a JSON string.*/
    override fun writeToParcel(out: Parcel, flags: Int) {
        val defaultDate = EpochDefaults.epochDateTime
        val writer = JsonWriter(JsonWriter.defaultOptions)
        writer.documentSize = 400
        writer.flags = 6184
        val jsonElement = G4_2.k(this, writer)
        // A null result is written as "null", so CategorySubNodeCreator always has exactly one
        // string to read.
        val ret = if (jsonElement == null) "null" else jsonElement.toJsonString()
        out.writeString(ret)

    }

    companion object {
        /**
         * Volatile, so a reassigned Property is seen by every thread. These fields and the init
         * block below run in the order written.
         */
        @JvmField
        @Volatile
        var categorySubNodeId: Property = EntityTables.categorySubNode.getProperty("CategorySubNodeId")

        @JvmField
        @Volatile
        var name: Property = EntityTables.categorySubNode.getProperty("Name")

        @JvmField
        @Volatile
        var hasDirectItems: Property = EntityTables.categorySubNode.getProperty("HasDirectItems")

        @JvmField
        @Volatile
        var hasSubNodes: Property = EntityTables.categorySubNode.getProperty("HasSubNodes")

        /** Property that is looked up without keeping a field.*/
        init {
            // The result is discarded. This lookup runs after the four fields above are assigned.
            EntityTables.categorySubNode.getProperty("CategoryNode")
        }

        @JvmField
        val CREATOR: CategorySubNodeCreator = CategorySubNodeCreator()
    }
}
