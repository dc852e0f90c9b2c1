package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.Entity
import query.JsonWriter
import query.Property
import app.json.EpochDefaults
import odata.support.StringUtils

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class DeliverTo internal constructor(generated: kotlin.Boolean) : Entity(generated, EdmTypes.deliverTo, null), Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: MetadataEntryCreator = MetadataEntryCreator()
        @JvmField
        @Volatile
        public var value: Property? = null
        @JvmField
        @Volatile
        public var editable: Property? = null
        @JvmField
        @Volatile
        public var hidden: Property? = null

        /**
         * Runs once, when the class is initialized. Only Value, IsEditable and IsHidden keep a
         * handle; the other properties are defined but not stored.
         */
        init {
            EdmTypes.deliverTo.defineProperty("DeliverToId")
            value = EdmTypes.deliverTo.defineProperty("Value")
            editable = EdmTypes.deliverTo.defineProperty("IsEditable")
            hidden = EdmTypes.deliverTo.defineProperty("IsHidden")
            EdmTypes.deliverTo.defineProperty("ShippingFields")
            EdmTypes.deliverTo.defineProperty("HeaderFields")
        }
    }

    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0  // indicates the special kinds of object included in the Parcelable-instance's marshaled representation

    /**
     * Writes one string. A literal "null" replaces an empty result, so this method never writes a
     * null reference.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // the entity is written as a JSON string ("null" when nothing was serialized)
        val defaults = EpochDefaults.DEFAULT
        val mode = JsonWriter.DEFAULT_MODE
        val writer = JsonWriter(mode).also {
            it.documentSize = 400
            it.flags = 6184
        }
        val element = G4_2.k(this, writer)
        out.writeString(if (element == null) "null" else StringUtils.toJsonString(element))
    }
}
