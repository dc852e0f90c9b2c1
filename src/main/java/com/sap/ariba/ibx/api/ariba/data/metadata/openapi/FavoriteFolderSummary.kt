/*
 * FavoriteFolderSummary is a parcelable Entity written out as one JSON string and read back by
 * FavoriteFolderSummaryCreator. Its companion works on the favoriteItem table rather than
 * favoriteFolder, resolving FavoriteFolderName and ProductSet there without keeping either handle.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray

public class FavoriteFolderSummary : Entity, Parcelable {
    public constructor(classCreation: Boolean, table: EntityType?, key: ExtendedIntArray?) : super(classCreation, table, key)

    override fun describeContents(): Int {
        return 0
    }

    public final override fun isGenerated(): Boolean {
        return true
    }

    /**
     * Uses the same writer settings as FavoriteFolder, so both folder types produce their parcel
     * string the same way.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    public companion object {
        @JvmField
        public val CREATOR: FavoriteFolderSummaryCreator = FavoriteFolderSummaryCreator()

        init {
            EntityTables.favoriteItem.getProperty("FavoriteFolderName")
            EntityTables.favoriteItem.getProperty("ProductSet")
        }
    }
}
