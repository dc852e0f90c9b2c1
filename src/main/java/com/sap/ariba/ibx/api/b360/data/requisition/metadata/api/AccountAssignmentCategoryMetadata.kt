/*
 * Makes an entity tied to RequisitionUIServiceEntitySets.accAssignmentCategoriesValueList travel
 * through Android Parcels by flattening it into one text string with JsonValues.toText. Rebuilding
 * it is left to the RecordCreator stored in CREATOR. The companion initializer looks up two
 * properties of that value list the first time the class's statics are initialized.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray

class AccountAssignmentCategoryMetadata
constructor(declaredProperties: Boolean, type: EntityType?, bits: ExtendedIntArray?) :
        Entity(declaredProperties, type, bits), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun isGenerated(): Boolean {
        return true
    }

    // Exactly one string is written, so whatever CREATOR reads must consume that single string and
    // nothing more.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        dest.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField
        val CREATOR: RecordCreator = RecordCreator()

        init {
            RequisitionUIServiceEntitySets.accAssignmentCategoriesValueList.getProperty(
                    "AccountAssignmentCategory"
            )
            RequisitionUIServiceEntitySets.accAssignmentCategoriesValueList.getProperty(
                    "AccountAssignmentCategoryText"
            )
        }
    }
}
