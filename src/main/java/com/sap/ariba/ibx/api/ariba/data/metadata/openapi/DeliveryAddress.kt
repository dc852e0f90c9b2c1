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
public class DeliveryAddress internal constructor(generated: kotlin.Boolean) : Entity(generated, EdmTypes.deliveryAddress, null), Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: DeliveryAddressCreator = DeliveryAddressCreator()
        @JvmField
        @Volatile
        public var deliveryAddressId: Property? = null
        @JvmField
        @Volatile
        public var name: Property? = null
        @JvmField
        @Volatile
        public var city: Property? = null
        @JvmField
        @Volatile
        public var country: Property? = null
        @JvmField
        @Volatile
        public var fax: Property? = null
        @JvmField
        @Volatile
        public var phone: Property? = null
        @JvmField
        @Volatile
        public var postalCode: Property? = null
        @JvmField
        @Volatile
        public var state: Property? = null
        @JvmField
        @Volatile
        public var uniqueName: Property? = null
        @JvmField
        @Volatile
        public var lineSet: Property? = null

        /**
         * CountryName and UserInfo are defined but keep no handle; every other property here is
         * stored in a field.
         */
        init {
            deliveryAddressId = EdmTypes.deliveryAddress.defineProperty("DeliveryAddressId")
            name = EdmTypes.deliveryAddress.defineProperty("Name")
            city = EdmTypes.deliveryAddress.defineProperty("City")
            country = EdmTypes.deliveryAddress.defineProperty("Country")
            EdmTypes.deliveryAddress.defineProperty("CountryName")
            fax = EdmTypes.deliveryAddress.defineProperty("Fax")
            phone = EdmTypes.deliveryAddress.defineProperty("Phone")
            postalCode = EdmTypes.deliveryAddress.defineProperty("PostalCode")
            state = EdmTypes.deliveryAddress.defineProperty("State")
            uniqueName = EdmTypes.deliveryAddress.defineProperty("UniqueName")
            EdmTypes.deliveryAddress.defineProperty("UserInfo")
            lineSet = EdmTypes.deliveryAddress.defineProperty("LineSet")
        }
    }

    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0  // indicates the special kinds of object included in the Parcelable-instance's marshaled representation

    /**
     * Copies the collection into a new list sized by lines.count(), which may walk the items once
     * before the loop walks them again. Throws NullPointerException if lineSet was never assigned,
     * and an empty collection gives an empty list. Adding to or removing from the returned list
     * leaves the entity's collection unchanged.
     */
    public fun getLineSet(): ArrayList<ShipToLine> {
        val entities = lineSet!!.getCollection(this)
        val lines = MetadataUtils.toIterable(entities, entities)
        val list = ArrayList<ShipToLine>(lines.count())
        val iterator = lines.iterator()
        while (iterator.hasNext()) {
            list.add(iterator.next())
        }
        return list
    }

    /**
     * Writes exactly one string, which DeliveryAddressCreator reads back with readString. A
     * literal "null" is written instead of a null reference.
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
