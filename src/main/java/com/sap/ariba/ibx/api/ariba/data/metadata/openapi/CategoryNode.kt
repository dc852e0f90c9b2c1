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

/** CategoryNode entity. */
class CategoryNode(isFromDelta: Boolean, type: EntityType, flags: ExtendedIntArray): Entity(isFromDelta, type, flags), Parcelable {

    /** Returns the entities of the CategorySubNodeSet navigation property as a list.*/
    fun getCategorySubNodes(): ArrayList<Any?> {
        // Copies the entries into a new list sized to the collection. Adding to or removing from
        // the returned list leaves the entity's own collection unchanged.
        val collection = categorySubNodeSet.get(this)
        val nodes = MetadataUtils.createIterable(collection, collection)
        val list = ArrayList<Any?>(nodes.size())
        val iterator = nodes.iterator()
        while (iterator.hasNext()) {
            list.add(iterator.next())
        }
        return list
    }

    override fun isGenerated(): Boolean {
        return true
    }

    /**
     * 0 means the flattened form holds no file descriptors.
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
        // A null result is written as the text "null", so the parcel always holds exactly one
        // string for the creator's single readString.
        val ret = if (jsonElement == null) "null" else jsonElement.toJsonString()
        out.writeString(ret)

    }

    companion object {
        /** Properties that are looked up without keeping a field.*/
        init {
            // The results are discarded. Companion initializers run top to bottom, so these
            // lookups run before categorySubNodeSet is assigned.
            EntityTables.categoryNode.getProperty("CategoryNodeId")
            EntityTables.categoryNode.getProperty("Name")
            EntityTables.categoryNode.getProperty("Language")
            EntityTables.categoryNode.getProperty("HasDirectItems")
            EntityTables.categoryNode.getProperty("HasSubNodes")
        }

        /**
         * Volatile, so a reassigned Property is seen by every thread calling getCategorySubNodes.
         */
        @JvmField
        @Volatile
        var categorySubNodeSet: Property = EntityTables.categoryNode.getProperty("CategorySubNodeSet")

        @JvmField
        val CREATOR: CategoryNodeCreator = CategoryNodeCreator()
    }
}
