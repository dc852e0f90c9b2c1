package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.DefaultJsonWriter
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.query.Property2
import odata.support.ExtendedIntArray
import odata.support.StringUtils

class Kit

constructor(

    isGenerated: Boolean, entityType: EntityType, declaredProperties: ExtendedIntArray?

) : Entity(isGenerated, entityType, declaredProperties), Parcelable {

    // Returns a fresh copy of the KitItemSet values, so the entity's list is not changed through
    // it. An empty set gives an empty list.
    fun getKitItemList(): ArrayList<KitItem> {
        val values = kitItemSet.getValueList(this)
        val items = toWrappedList(values, values)
        val list = ArrayList<KitItem>(items.size)
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            list.add(iterator.next())
        }
        return list
    }

    override fun isTypedEntity(): Boolean {
        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer: JsonWriter = DefaultJsonWriter(DefaultJsonWriter.defaultOptions)
        writer.version = 400
        writer.flags = 6184
        val json = G4_2.k(this, writer)
        out.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = KitCreator()

        /**
         * Kotlin runs initializers and the init block in source order, so KitName, Image and
         * KitDescription are declared on kitDetail before the names in init. Moving these lines
         * changes that order.
         */
        @Volatile
        @JvmField
        var kitName: Property2 = entityTables.kitDetail.declaredProperty("KitName")

        @Volatile
        @JvmField
        var image: Property2 = entityTables.kitDetail.declaredProperty("Image")

        @Volatile
        @JvmField
        var kitDescription: Property2 = entityTables.kitDetail.declaredProperty("KitDescription")

        @Volatile
        @JvmField
        var kitThumbnailUrl: Property2

        @Volatile
        @JvmField
        var kitItemSet: Property2

        /**
         * kitThumbnailUrl and kitItemSet have no initializer and are set only here. getKitItemList
         * reads kitItemSet.
         */
        init {
            entityTables.kitDetail.declaredProperty("AvailableForPurchase")
            entityTables.kitDetail.declaredProperty("KitPartId")
            kitThumbnailUrl = entityTables.kitDetail.declaredProperty("KitThumbnailURL")
            entityTables.kitDetail.declaredProperty("Uom")
            kitItemSet = entityTables.kitDetail.declaredProperty("KitItemSet")
            entityTables.kitDetail.declaredProperty("UnitPrice")
        }
    }
}
