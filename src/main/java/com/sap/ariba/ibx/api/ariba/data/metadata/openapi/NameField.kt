package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.Entity
import odata.query.EntityType
import query.JsonWriter
import odata.support.ExtendedIntArray
import app.json.EpochDefaults
import odata.support.StringUtils

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class NameField internal constructor(generated: kotlin.Boolean, type: EntityType, indices: ExtendedIntArray?) : Entity(generated, type, indices), Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: NameFieldCreator = NameFieldCreator()

        /**
         * Runs once, at class initialization. None of these properties is kept in a field.
         */
        init {
            EdmTypes.name.defineProperty("NameId")
            EdmTypes.name.defineProperty("BaseId")
            EdmTypes.name.defineProperty("Value")
            EdmTypes.name.defineProperty("IsEditable")
            EdmTypes.name.defineProperty("IsHidden")
            EdmTypes.name.defineProperty("HeaderFields")
        }
    }

    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0  // indicates the special kinds of object included in the Parcelable-instance's marshaled representation

    /**
     * Writes exactly one string, which NameFieldCreator reads back; the write and read sides must
     * stay in step. A literal "null" replaces a null result.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // the entity is written as a JSON string ("null" when nothing was serialized)
        val defaults = EpochDefaults.DEFAULT
        val mode = JsonWriter.DEFAULT_MODE
        // The writer is local, so concurrent calls share no writer state.
        val writer = JsonWriter(mode).also {
            it.documentSize = 400
            it.flags = 6184
        }
        val element = G4_2.k(this, writer)
        out.writeString(if (element == null) "null" else StringUtils.toJsonString(element))
    }
}
