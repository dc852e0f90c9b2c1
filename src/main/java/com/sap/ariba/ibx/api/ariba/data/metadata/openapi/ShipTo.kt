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
public class ShipTo internal constructor(generated: kotlin.Boolean) : Entity(generated, EdmTypes.shipTo, null), Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: MetadataSetCreator = MetadataSetCreator()
        @JvmField
        @Volatile
        public var baseId: Property? = null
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
         * Runs once, at class initialization. BaseId, Value, IsEditable and IsHidden keep handles;
         * ShipToId, ShippingFields and HeaderFields are defined only.
         */
        init {
            EdmTypes.shipTo.defineProperty("ShipToId")
            baseId = EdmTypes.shipTo.defineProperty("BaseId")
            value = EdmTypes.shipTo.defineProperty("Value")
            editable = EdmTypes.shipTo.defineProperty("IsEditable")
            hidden = EdmTypes.shipTo.defineProperty("IsHidden")
            EdmTypes.shipTo.defineProperty("ShippingFields")
            EdmTypes.shipTo.defineProperty("HeaderFields")
        }
    }

    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0  // indicates the special kinds of object included in the Parcelable-instance's marshaled representation

    /**
     * Writes one string. A literal "null" replaces an empty result rather than a null reference.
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
