/*
 * Represents the ship-to header entity, always typed EntityTables.shipTo with null indices, and
 * carries it through a Parcel as one JSON string. When initialized, the companion looks up seven
 * properties and keeps four handles: baseId, value, editable and hidden. The key getter exposes
 * baseId as a non-null handle.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import odata.query.Property2
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class ShipTo internal constructor(generated: kotlin.Boolean) : Entity(generated, EntityTables.shipTo, null), Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: MetadataSetCreator = MetadataSetCreator()
        /**
         * key reads this with !!, so key throws while this is null.
         */
        @JvmField
        @Volatile
        public var baseId: Property2? = null
        /**
         * Holds the Value handle, kept separately from baseId, which key uses.
         */
        @JvmField
        @Volatile
        public var value: Property2? = null
        /**
         * Holds the IsEditable handle.
         */
        @JvmField
        @Volatile
        public var editable: Property2? = null
        /**
         * Holds the IsHidden handle.
         */
        @JvmField
        @Volatile
        public var hidden: Property2? = null

        /** baseId (the chosen address's id), as RemoteServiceImpl writes a ship-to. */
        public val key: Property2 get() = baseId!!

        /**
         * ShipToId, ShippingFields and HeaderFields are looked up, but their results are dropped.
         */
        init {
            EntityTables.shipTo.getProperty("ShipToId")
            baseId = EntityTables.shipTo.getProperty("BaseId")
            value = EntityTables.shipTo.getProperty("Value")
            editable = EntityTables.shipTo.getProperty("IsEditable")
            hidden = EntityTables.shipTo.getProperty("IsHidden")
            EntityTables.shipTo.getProperty("ShippingFields")
            EntityTables.shipTo.getProperty("HeaderFields")
        }
    }

    /**
     * Always true.
     */
    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0  // indicates the special kinds of object included in the Parcelable-instance's marshaled representation

    /**
     * Writes one string using a per-call writer; flags is ignored.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }
}
