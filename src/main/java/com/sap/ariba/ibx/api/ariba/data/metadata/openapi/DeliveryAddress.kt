/*
 * Represents a delivery address entity fixed to EntityTables.deliveryAddress and moves it through
 * a Parcel as one JSON string. On initialization, the companion looks up twelve properties and
 * keeps ten handles, from deliveryAddressId through lineSet. getLineSet reads this entity's
 * lineSet value as an entity list and copies it into a new ArrayList of ShipToLine.
 * DeliveryAddressCreator restores the entity from the string that writeToParcel produces.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.support.WrappedList
import odata.JsonWriter
import odata.query.Property2
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class DeliveryAddress internal constructor(generated: kotlin.Boolean) : Entity(generated, EntityTables.deliveryAddress, null), Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: DeliveryAddressCreator = DeliveryAddressCreator()
        @JvmField
        @Volatile
        public var deliveryAddressId: Property2? = null
        @JvmField
        @Volatile
        public var name: Property2? = null
        @JvmField
        @Volatile
        public var city: Property2? = null
        @JvmField
        @Volatile
        public var country: Property2? = null
        @JvmField
        @Volatile
        public var fax: Property2? = null
        @JvmField
        @Volatile
        public var phone: Property2? = null
        @JvmField
        @Volatile
        public var postalCode: Property2? = null
        @JvmField
        @Volatile
        public var state: Property2? = null
        @JvmField
        @Volatile
        public var uniqueName: Property2? = null
        /**
         * getLineSet dereferences this with !!, so the LineSet lookup must have returned a handle.
         */
        @JvmField
        @Volatile
        public var lineSet: Property2? = null

        /**
         * CountryName and UserInfo are looked up without keeping the result, so this class exposes
         * no handle for them.
         */
        init {
            deliveryAddressId = EntityTables.deliveryAddress.getProperty("DeliveryAddressId")
            name = EntityTables.deliveryAddress.getProperty("Name")
            city = EntityTables.deliveryAddress.getProperty("City")
            country = EntityTables.deliveryAddress.getProperty("Country")
            EntityTables.deliveryAddress.getProperty("CountryName")
            fax = EntityTables.deliveryAddress.getProperty("Fax")
            phone = EntityTables.deliveryAddress.getProperty("Phone")
            postalCode = EntityTables.deliveryAddress.getProperty("PostalCode")
            state = EntityTables.deliveryAddress.getProperty("State")
            uniqueName = EntityTables.deliveryAddress.getProperty("UniqueName")
            EntityTables.deliveryAddress.getProperty("UserInfo")
            lineSet = EntityTables.deliveryAddress.getProperty("LineSet")
        }
    }

    /**
     * Always true.
     */
    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0  // indicates the special kinds of object included in the Parcelable-instance's marshaled representation

    /**
     * Copies the collection into a new list sized by lines.size, which may walk the items once
     * before the loop walks them again. Throws NullPointerException if lineSet was never assigned,
     * and an empty collection gives an empty list. Adding to or removing from the returned list
     * leaves the entity's collection unchanged.
     */
    public fun getLineSet(): ArrayList<ShipToLine> {
        // The lineSet handle is applied to this entity, so the list holds the lines of this
        // address only.
        val entities = lineSet!!.getEntityValueList(this)
        // WrappedList gives ShipToLine-typed access to those entities for the copy loop below.
        val lines = WrappedList<ShipToLine>(entities)
        // Presizing with lines.size means that for three lines the ArrayList starts with capacity
        // three and ends with size three, without regrowing.
        val list = ArrayList<ShipToLine>(lines.size)
        val iterator = lines.iterator()
        // Copies elements in the collection's iteration order.
        while (iterator.hasNext()) {
            list.add(iterator.next())
        }
        return list
    }

    /**
     * Writes one string; flags is ignored and a new writer is made per call.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }
}
