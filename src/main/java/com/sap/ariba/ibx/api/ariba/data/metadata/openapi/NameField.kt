/*
 * Wraps a name field entity so it can cross a Parcel as one JSON string. On initialization, the
 * companion looks up six properties on EntityTables.name and keeps none of the handles.
 * NameFieldCreator, the CREATOR, rebuilds the entity from what writeToParcel writes.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class NameField internal constructor(generated: kotlin.Boolean, type: EntityType, indices: ExtendedIntArray?) : Entity(generated, type, indices), Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: NameFieldCreator = NameFieldCreator()

        /**
         * Runs once, when the companion initializes. All six lookups are made and every result is
         * discarded.
         */
        init {
            EntityTables.name.getProperty("NameId")
            EntityTables.name.getProperty("BaseId")
            EntityTables.name.getProperty("Value")
            EntityTables.name.getProperty("IsEditable")
            EntityTables.name.getProperty("IsHidden")
            EntityTables.name.getProperty("HeaderFields")
        }
    }

    /**
     * Always true.
     */
    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0  // indicates the special kinds of object included in the Parcelable-instance's marshaled representation

    /**
     * Ignores flags and writes a single string built with a new writer. NameFieldCreator reads it
     * back with one readString.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }
}
