/*
 * PurchasingOrganization is an Entity that Android can parcel as one text string. writeToParcel
 * renders it with the package's shared writer settings, and PurchasingOrganizationCreator, held as
 * CREATOR, parses it back against purchasingOrganizationsCollection. The companion's init looks up
 * that collection's three properties once, during class initialization.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class PurchasingOrganization internal constructor(
    generated: Boolean,
    entityType: EntityType,
    indexes: ExtendedIntArray?
) : Entity(generated, entityType, indexes), Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun isGenerated(): Boolean {
        return true
    }

    companion object {
        @JvmField val CREATOR = PurchasingOrganizationCreator()

        // Looks up the entity set's properties once when the class loads.
        init {
            // PurchasingOrganization and CompanyCode are also among the names LineItem looks up
            // against boughtTogetherItems.
            RequisitionUIServiceEntitySets.purchasingOrganizationsCollection.getProperty("PurchasingOrganization")
            RequisitionUIServiceEntitySets.purchasingOrganizationsCollection.getProperty("PurchasingOrganizationName")
            RequisitionUIServiceEntitySets.purchasingOrganizationsCollection.getProperty("CompanyCode")
        }
    }
}
