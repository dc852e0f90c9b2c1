/*
 * Represents a kit entity, with type and declared properties passed in by the caller, and parcels
 * it as one JSON string. The companion resolves Property2 handles against EntityTables.kitDetail.
 * Kotlin runs property initializers and the init block in textual order, so kitName, image and
 * kitDescription are looked up first. getKitItemList reads the kit's items through the kitItemSet
 * handle.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.support.WrappedList
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.query.Property2
import odata.support.ExtendedIntArray

class Kit

constructor(

    isGenerated: Boolean, entityType: EntityType, declaredProperties: ExtendedIntArray?

) : Entity(isGenerated, entityType, declaredProperties), Parcelable {

    // Reads this kit's KitItemSet values, views them as KitItem and copies them into a new
    // ArrayList presized to their count. A kit with two items gives a two-element list holding
    // those same item objects, and a kit with none gives an empty list.
    fun getKitItemList(): ArrayList<KitItem> {
        val values = kitItemSet.getEntityValueList(this)
        val items = WrappedList<KitItem>(values)
        val list = ArrayList<KitItem>(items.size)
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            list.add(iterator.next())
        }
        return list
    }

    // Always true, regardless of the constructor argument.
    override fun isGenerated(): Boolean {
        return true
    }

    // Writes the whole kit as one JSON string, so the reading side must take exactly one string
    // back.
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = ContactCreator()

        /**
         * Initialized at declaration, so this handle is set before the init block below runs.
         */
        @Volatile
        @JvmField
        var kitName: Property2 = EntityTables.kitDetail.getProperty("KitName")

        @Volatile
        @JvmField
        var image: Property2 = EntityTables.kitDetail.getProperty("Image")

        @Volatile
        @JvmField
        var kitDescription: Property2 = EntityTables.kitDetail.getProperty("KitDescription")

        @Volatile
        @JvmField
        var kitThumbnailUrl: Property2

        @Volatile
        @JvmField
        var kitItemSet: Property2

        /**
         * Runs after the three initializers above and assigns kitThumbnailUrl and kitItemSet,
         * which getKitItemList depends on.
         */
        init {
            EntityTables.kitDetail.getProperty("AvailableForPurchase")
            EntityTables.kitDetail.getProperty("KitPartId")
            kitThumbnailUrl = EntityTables.kitDetail.getProperty("KitThumbnailURL")
            EntityTables.kitDetail.getProperty("Uom")
            kitItemSet = EntityTables.kitDetail.getProperty("KitItemSet")
            EntityTables.kitDetail.getProperty("UnitPrice")
        }
    }
}
