/*
 * Wraps an approval group record as an Entity that can cross a Parcel as one JSON string. When the
 * companion is initialized, it looks up the GroupName and ApprovalNode properties on
 * EntityTables.approvalGroup but keeps neither handle. writeToParcel serializes the whole entity,
 * and CREATOR supplies the reverse step.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class ApprovalGroup internal constructor(generated: kotlin.Boolean, type: EntityType, indices: ExtendedIntArray?) : Entity(generated, type, indices), Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: MetadataItemCreator = MetadataItemCreator()

        /**
         * Runs once, at companion initialization. Both getProperty results are discarded.
         */
        init {
            EntityTables.approvalGroup.getProperty("GroupName")
            EntityTables.approvalGroup.getProperty("ApprovalNode")
        }
    }

    /**
     * Always returns true, whatever value was passed as generated.
     */
    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0  // indicates the special kinds of object included in the Parcelable-instance's marshaled representation

    /**
     * Writes exactly one string and ignores flags. A fresh writer with fixed settings is built on
     * each call, so a reader must take a single readString.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }
}
