/*
 * PaymentTerms is a parcelable Entity that writes itself to a Parcel as one JSON string and is
 * rebuilt through the companion's CREATOR. Its companion resolves six paymentTerms table
 * properties when it loads and stores none of them, so this class offers no Property2 handle for
 * these fields.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.query.Property2
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray

public class PaymentTerms : Entity, Parcelable {
    public constructor(classCreation: Boolean, table: EntityType?, key: ExtendedIntArray?) : super(classCreation, table, key)

    override fun describeContents(): Int {
        return 0
    }

    public final override fun isGenerated(): Boolean {
        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    public companion object {
        @JvmField
        public val CREATOR: PackagingDescriptionCreator = PackagingDescriptionCreator()

        /**
         * If any of these lookups throws, it does so when the companion is first initialized, not
         * when a field is used.
         */
        init {
            EntityTables.paymentTerms.getProperty("PaymentTermsId")
            EntityTables.paymentTerms.getProperty("BaseId")
            EntityTables.paymentTerms.getProperty("Value")
            EntityTables.paymentTerms.getProperty("IsEditable")
            EntityTables.paymentTerms.getProperty("IsHidden")
            EntityTables.paymentTerms.getProperty("LineItemFields")
        }
    }
}
