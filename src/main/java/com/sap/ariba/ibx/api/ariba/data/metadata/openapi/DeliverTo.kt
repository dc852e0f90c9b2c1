/*
 * Represents the deliver-to header entity, always typed EntityTables.deliverTo with no indices,
 * and passes it through a Parcel as one JSON string. When initialized, the companion looks up six
 * properties and stores three handles: value, editable and hidden. The key getter exposes value as
 * a non-null handle.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import odata.query.Property2
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class DeliverTo internal constructor(generated: kotlin.Boolean) : Entity(generated, EntityTables.deliverTo, null), Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: MetadataEntryCreator = MetadataEntryCreator()
        /**
         * Null until init assigns it. key reads it with !!, so key throws until then or if the
         * lookup returned null.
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

        /** value (the deliver-to text), as RemoteServiceImpl writes a deliver-to. */
        public val key: Property2 get() = value!!

        /**
         * DeliverToId, ShippingFields and HeaderFields are looked up, but their handles are not
         * kept.
         */
        init {
            EntityTables.deliverTo.getProperty("DeliverToId")
            value = EntityTables.deliverTo.getProperty("Value")
            editable = EntityTables.deliverTo.getProperty("IsEditable")
            hidden = EntityTables.deliverTo.getProperty("IsHidden")
            EntityTables.deliverTo.getProperty("ShippingFields")
            EntityTables.deliverTo.getProperty("HeaderFields")
        }
    }

    /**
     * Always true.
     */
    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0  // indicates the special kinds of object included in the Parcelable-instance's marshaled representation

    /**
     * flags is ignored and a single string is written, built with a fresh writer on every call.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }
}
