/*
 * Wraps the deleteFavoriteItems entity type as a Parcelable entity. The caller supplies its type
 * and initial values, and they are passed straight to Entity. The companion registers
 * FavoriteFolderCreator2 and looks up two table properties during initialization.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class FavoriteFolder2(isNew: Boolean, t: EntityType, values: ExtendedIntArray?) : Entity(isNew, t, values), Parcelable {
    override fun describeContents(): Int = 0
    override fun isGenerated(): Boolean = true
    /**
     * The JSON string written here is what FavoriteFolderCreator2 reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField
        val CREATOR = FavoriteFolderCreator2()

        init {
            EntityTables.deleteFavoriteItems.getProperty("FavoriteFolderName")
            EntityTables.deleteFavoriteItems.getProperty("ProductSet")
        }
    }
}
