/*
 * Represents a ship-to line entity that crosses a Parcel as one JSON string. On initialization,
 * the companion looks up ShipToLineId, ShipToLine and ShipTo on EntityTables.shipToLine, keeping
 * only the ShipToLine handle. ShipToLineCreator rebuilds the entity, and
 * DeliveryAddress.getLineSet returns lists of this type.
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

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class ShipToLine internal constructor(generated: kotlin.Boolean, type: EntityType, indices: ExtendedIntArray?) : Entity(generated, type, indices), Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: ShipToLineCreator = ShipToLineCreator()
        @JvmField
        @Volatile
        public var shipToLine: Property2? = null

        /**
         * Only the middle lookup is stored; the other two results are discarded.
         */
        init {
            EntityTables.shipToLine.getProperty("ShipToLineId")
            shipToLine = EntityTables.shipToLine.getProperty("ShipToLine")
            EntityTables.shipToLine.getProperty("ShipTo")
        }
    }

    /**
     * Always true.
     */
    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0  // indicates the special kinds of object included in the Parcelable-instance's marshaled representation

    /**
     * flags is ignored; a single string is written with a fresh writer.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }
}
