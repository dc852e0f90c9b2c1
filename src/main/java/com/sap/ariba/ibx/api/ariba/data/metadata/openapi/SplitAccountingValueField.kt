/*
 * Parcelable entity for the splitAccountingValue table; the constructor passes the generated flag,
 * entity type and extra values to Entity unchanged. The companion's init looks up five
 * splitAccountingValue properties, including Percentage and SplitAmount, once on first class
 * initialization. writeToParcel sends the entity as one JSON string for
 * SplitAccountingValueFieldCreator to parse.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class SplitAccountingValueField (generated: Boolean, entityType : EntityType?, extraValues: ExtendedIntArray?)  : Entity(generated, entityType, extraValues), Parcelable {
    companion object {
        @JvmField
        val CREATOR = SplitAccountingValueFieldCreator()

        init {
            EntityTables.splitAccountingValue.getProperty("SplitAccountingValueId")
            EntityTables.splitAccountingValue.getProperty("IsEditable")
            EntityTables.splitAccountingValue.getProperty("Percentage")
            EntityTables.splitAccountingValue.getProperty("SplitAmount")
            EntityTables.splitAccountingValue.getProperty("AccountingDetailFields")
        }
    }

    /**
     * Any change to what is written here must be mirrored in SplitAccountingValueFieldCreator,
     * which reads exactly one string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns true whatever generated flag the constructor received.
     */
    override fun isGenerated(): Boolean {
        return true
    }
}
