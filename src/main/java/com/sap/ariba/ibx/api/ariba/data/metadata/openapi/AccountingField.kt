/*
 * Represents one entity of the accounting-category table and carries it across Android parcels as
 * a single JSON string. writeToParcel serializes the whole entity, and the AccountingFieldCreator
 * held in CREATOR reads that string back into a new instance. When the companion loads, its init
 * blocks and the valueField initializer run top to bottom, and each one resolves a property handle
 * on the same table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import android.os.Parcel
import android.os.Parcelable
import odata.query.EntityType
import odata.JsonWriter
import odata.query.Property2
import odata.support.ExtendedIntArray

/**
 * This class models the 'AccountingField' entity.
 */
public class AccountingField(
    generated: Boolean,
    entityType: EntityType,
    baseEntity: ExtendedIntArray?
) : Entity(generated, entityType, baseEntity), Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    public companion object {
        @JvmField
        public val CREATOR: AccountingFieldCreator = AccountingFieldCreator()

        init {
            EntityTables.accountingCategory.getProperty("AccountingCategoryId")
            EntityTables.accountingCategory.getProperty("BaseId")
        }

        @JvmField
        @Volatile
        public var valueField: Property2 = EntityTables.accountingCategory.getProperty("Value")

        init {
            EntityTables.accountingCategory.getProperty("IsEditable")
            EntityTables.accountingCategory.getProperty("IsHidden")
            EntityTables.accountingCategory.getProperty("AccountingSummaryFields")
        }
    }
}
