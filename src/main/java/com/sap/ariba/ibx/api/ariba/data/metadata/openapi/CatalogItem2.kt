package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.Entity
import odata.query.EntityType
import query.JsonWriter
import query.Property
import odata.support.ExtendedIntArray
import app.json.EpochDefaults
import odata.support.StringUtils

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class CatalogItem2 internal constructor(generated: kotlin.Boolean, type: EntityType, indices: ExtendedIntArray?) : Entity(generated, type, indices), Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: MetadataValueCreator = MetadataValueCreator()
        @JvmField
        @Volatile
        public var key: Property? = null
        @JvmField
        @Volatile
        public var imageUrl: Property? = null
        @JvmField
        @Volatile
        public var shortName: Property? = null
        @JvmField
        @Volatile
        public var unitPrice: Property? = null

        /**
         * Every property here is defined on EdmTypes.mandatoryItem, and the stored handles come
         * from that type.
         */
        init {
            key = EdmTypes.mandatoryItem.defineProperty("Key")
            EdmTypes.mandatoryItem.defineProperty("CatalogName")
            EdmTypes.mandatoryItem.defineProperty("Description")
            imageUrl = EdmTypes.mandatoryItem.defineProperty("ImageUrl")
            EdmTypes.mandatoryItem.defineProperty("LeadTime")
            EdmTypes.mandatoryItem.defineProperty("ManufacturerUrl")
            shortName = EdmTypes.mandatoryItem.defineProperty("ShortName")
            EdmTypes.mandatoryItem.defineProperty("SupplierId")
            EdmTypes.mandatoryItem.defineProperty("SupplierName")
            EdmTypes.mandatoryItem.defineProperty("SupplierPartId")
            EdmTypes.mandatoryItem.defineProperty("ThumbnailUrl")
            EdmTypes.mandatoryItem.defineProperty("Uom")
            unitPrice = EdmTypes.mandatoryItem.defineProperty("UnitPrice")
            EdmTypes.mandatoryItem.defineProperty("Product")
            EdmTypes.mandatoryItem.defineProperty("LineItemFields")
        }
    }

    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0  // indicates the special kinds of object included in the Parcelable-instance's marshaled representation

    /**
     * Returns null when the property holds no value, and throws the castError exception when the
     * value is not a UnitPrice. unitPrice!! throws NullPointerException if the handle was never
     * assigned.
     */
    public fun getUnitPrice(): UnitPrice?
        = when (val value = getPropertyValue(unitPrice!!)) {
            null -> null
            else -> value as? UnitPrice ?: throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UnitPrice")
        }

    /**
     * Writes one string per entity, with a literal "null" when nothing was serialized. The writer
     * is local to the call.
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
