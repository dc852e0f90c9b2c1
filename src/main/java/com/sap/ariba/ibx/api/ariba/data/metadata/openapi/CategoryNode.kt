/*
 * Models a category node entity whose values sit in the Entity base class and are reached through
 * Property2 handles that the companion looks up from EntityTables.categoryNode when it first
 * loads. getCategorySubNodes reads the CategorySubNodeSet navigation through the shared
 * categorySubNodeSet handle and copies the entities into a new list. writeToParcel turns the
 * entity into one JSON string, and Android finds the reader for that string through the static
 * CREATOR field.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.support.WrappedList
import odata.JsonWriter
import odata.query.Property2
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

/** CategoryNode entity. */
class CategoryNode(isFromDelta: Boolean, type: EntityType, flags: ExtendedIntArray?): Entity(isFromDelta, type, flags), Parcelable {

    /** Returns the entities of the CategorySubNodeSet navigation property as a list.*/
    fun getCategorySubNodes(): ArrayList<Any?> {
        // Reads through the shared static handle, so reassigning categorySubNodeSet changes which
        // property every instance reads here.
        val collection = categorySubNodeSet.getEntityValueList(this)
        val nodes = WrappedList<Any?>(collection)
        // Copies into a fresh list sized to the source, so a caller can change the result without
        // touching the wrapped collection; an empty navigation gives an empty list.
        val list = ArrayList<Any?>(nodes.size)
        val iterator = nodes.iterator()
        while (iterator.hasNext()) {
            list.add(iterator.next())
        }
        return list
    }

    override fun isGenerated(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    /** Writes this entity to the parcel as a JSON string.*/
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The writer settings are fixed before toText runs, so every CategoryNode is written with
        // the same values.
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        // Exactly one string goes into the parcel, so the reading side must read exactly one
        // string to keep later parcel data aligned.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        /** Properties that are looked up without keeping a field.*/
        init {
            // Runs once when the companion first loads, before the field initializer below, and in
            // the listed order; each returned handle is dropped.
            EntityTables.categoryNode.getProperty("CategoryNodeId")
            EntityTables.categoryNode.getProperty("Name")
            EntityTables.categoryNode.getProperty("Language")
            EntityTables.categoryNode.getProperty("HasDirectItems")
            EntityTables.categoryNode.getProperty("HasSubNodes")
        }

        @JvmField
        @Volatile
        var categorySubNodeSet: Property2 = EntityTables.categoryNode.getProperty("CategorySubNodeSet")

        @JvmField
        val CREATOR: RequisitionCreator = RequisitionCreator()
    }
}
