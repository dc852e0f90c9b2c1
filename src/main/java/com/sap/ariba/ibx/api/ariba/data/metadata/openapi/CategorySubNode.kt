/*
 * Models a category sub-node entity on the Entity base class, with its type and flag set supplied
 * by the caller. The companion keeps four property handles from EntityTables.categorySubNode as
 * static fields and looks up one more only at load time. writeToParcel turns the entity into one
 * JSON string, which CategorySubNodeCreator, reached through CREATOR, reads back.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import odata.query.Property2
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

/** CategorySubNode entity. */
class CategorySubNode(isFromDelta: Boolean, type: EntityType, flags: ExtendedIntArray?): Entity(isFromDelta, type,
                                                                                               flags), Parcelable {

    override fun isGenerated(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    /** Writes this entity to the parcel as a JSON string.*/
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        // This single string is the only thing CategorySubNodeCreator reads, so a change to what
        // is written here must be matched there.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        /**
         * Companion initializers run in source order, so these four lookups happen before the init
         * block further down.
         */
        @JvmField
        @Volatile
        var categorySubNodeId: Property2 = EntityTables.categorySubNode.getProperty("CategorySubNodeId")

        @JvmField
        @Volatile
        var name: Property2 = EntityTables.categorySubNode.getProperty("Name")

        @JvmField
        @Volatile
        var hasDirectItems: Property2 = EntityTables.categorySubNode.getProperty("HasDirectItems")

        @JvmField
        @Volatile
        var hasSubNodes: Property2 = EntityTables.categorySubNode.getProperty("HasSubNodes")

        /** Property that is looked up without keeping a field.*/
        init {
            // Runs after the four field lookups above; the handle is dropped.
            EntityTables.categorySubNode.getProperty("CategoryNode")
        }

        @JvmField
        val CREATOR: CategorySubNodeCreator = CategorySubNodeCreator()
    }
}
