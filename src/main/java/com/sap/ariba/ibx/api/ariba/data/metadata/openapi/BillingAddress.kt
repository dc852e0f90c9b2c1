/*
 * BillingAddress is a parcelable Entity: writeToParcel serializes it to JSON text and
 * BillingAddressCreator reads it back. Its companion resolves six billingAddress table properties
 * when it loads but keeps only Value as a shared handle.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.query.Property2
import odata.support.ExtendedIntArray

public class BillingAddress : Entity, Parcelable {
    public constructor(classCreation: Boolean, table: EntityType?, key: ExtendedIntArray?) : super(classCreation, table, key)

    override fun describeContents(): Int {
        return 0
    }

    public final override fun isGenerated(): Boolean {
        // Final, so no subclass can report itself as not generated.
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
        public val CREATOR: BillingAddressCreator = BillingAddressCreator()

        @JvmField
        @Volatile
        public var `value`: Property2

        /**
         * Assigning value here meets Kotlin's rule that a non-null property declared without an
         * initializer is set in an init block; the other lookups' results are dropped.
         */
        init {
            EntityTables.billingAddress.getProperty("BillingAddressId")
            EntityTables.billingAddress.getProperty("BaseId")
            `value` = EntityTables.billingAddress.getProperty("Value")
            EntityTables.billingAddress.getProperty("IsEditable")
            EntityTables.billingAddress.getProperty("IsHidden")
            EntityTables.billingAddress.getProperty("AccountingSummaryFields")
        }
    }
}
