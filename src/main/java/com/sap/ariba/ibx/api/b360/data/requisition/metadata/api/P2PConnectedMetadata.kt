/*
 * Lets a connected-system entity travel through an Android Parcel as one string, which CREATOR, a
 * P2PConnectedMetadataCreator, reads back. When the class is initialized, the companion looks up
 * the IsP2PConnected property.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray

class P2PConnectedMetadata(generated: Boolean, entityType: EntityType?, array: ExtendedIntArray?) :
    Entity(
        generated,
        entityType,
        array
    ), Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun isGenerated(): Boolean
    {
        // Returns true no matter what the constructor received.
        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object
    {
        @JvmField
        val CREATOR: P2PConnectedMetadataCreator = P2PConnectedMetadataCreator()

        init
        {
            RequisitionUIServiceEntitySets.connectedSystem.getProperty("IsP2PConnected")
        }
    }
}
