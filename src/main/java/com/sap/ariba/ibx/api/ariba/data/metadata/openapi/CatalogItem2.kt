/*
 * Models a catalog item entity whose properties all come from EntityTables.mandatoryItem, and
 * sends it through a Parcel as one JSON string. When the companion is initialized, it looks up
 * fifteen properties and keeps four handles: key, imageUrl, shortName and unitPrice. getUnitPrice
 * reads the unitPrice value through getPropertyValue and returns it as a typed UnitPrice or null.
 * writeToParcel serializes the whole entity.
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
import odata.support.StringUtils

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class CatalogItem2 internal constructor(generated: kotlin.Boolean, type: EntityType, indices: ExtendedIntArray?) : Entity(generated, type, indices), Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: MetadataValueCreator = MetadataValueCreator()
        @JvmField
        @Volatile
        public var key: Property2? = null
        /**
         * Like key, this handle is only as non-null as getProperty's result for ImageUrl.
         */
        @JvmField
        @Volatile
        public var imageUrl: Property2? = null
        /**
         * Set from ShortName in the init block.
         */
        @JvmField
        @Volatile
        public var shortName: Property2? = null
        /**
         * getUnitPrice dereferences this handle with !!, so it must be non-null by the time that
         * method runs.
         */
        @JvmField
        @Volatile
        public var unitPrice: Property2? = null

        /**
         * Every property here is defined on EntityTables.mandatoryItem, and the stored handles come
         * from that type.
         */
        init {
            key = EntityTables.mandatoryItem.getProperty("Key")
            EntityTables.mandatoryItem.getProperty("CatalogName")
            EntityTables.mandatoryItem.getProperty("Description")
            imageUrl = EntityTables.mandatoryItem.getProperty("ImageUrl")
            EntityTables.mandatoryItem.getProperty("LeadTime")
            EntityTables.mandatoryItem.getProperty("ManufacturerUrl")
            shortName = EntityTables.mandatoryItem.getProperty("ShortName")
            EntityTables.mandatoryItem.getProperty("SupplierId")
            EntityTables.mandatoryItem.getProperty("SupplierName")
            EntityTables.mandatoryItem.getProperty("SupplierPartId")
            EntityTables.mandatoryItem.getProperty("ThumbnailUrl")
            EntityTables.mandatoryItem.getProperty("Uom")
            unitPrice = EntityTables.mandatoryItem.getProperty("UnitPrice")
            EntityTables.mandatoryItem.getProperty("Product")
            EntityTables.mandatoryItem.getProperty("LineItemFields")
        }
    }

    /**
     * Always true.
     */
    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0  // indicates the special kinds of object included in the Parcelable-instance's marshaled representation

    /**
     * Throws NullPointerException if unitPrice is null. A missing value gives null. Any
     * non-UnitPrice value, for example a plain String, produces the exception built by
     * StringUtils.castError, and that exception is thrown rather than returned.
     */
    public fun getUnitPrice(): UnitPrice?
        = when (val value = getPropertyValue(unitPrice!!)) {
            null -> null
            else -> value as? UnitPrice ?: throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UnitPrice")
        }

    /**
     * One JSON string is written and flags is ignored. A new writer is built per call, so no
     * settings carry over between writes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }
}
