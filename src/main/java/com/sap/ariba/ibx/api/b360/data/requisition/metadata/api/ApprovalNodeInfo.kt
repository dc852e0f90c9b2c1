/*
 * Wraps an approval-node entity as a Parcelable that travels as one text string and is rebuilt by
 * ApprovalNodeInfoCreator. Its companion initializer looks up eight approvalNodes property names,
 * among them NodeOrder and ApproverName, once when the companion is first initialized. The results
 * of these lookups are not kept.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

class ApprovalNodeInfo (generated: Boolean, entityType: EntityType, values: ExtendedIntArray?) : Entity(generated, entityType, values), Parcelable {

    /**
     * Fixed at true, overriding the generated argument given to the constructor.
     */
    override fun isGenerated(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        // Uses the same writer settings as the other entity classes here. The resulting string is
        // the whole payload that ApprovalNodeInfoCreator reads back.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        @JvmField
        val CREATOR = ApprovalNodeInfoCreator()

        init {
            RequisitionUIServiceEntitySets.approvalNodes.getProperty("ID")
            RequisitionUIServiceEntitySets.approvalNodes.getProperty("RequisitionItemId")
            RequisitionUIServiceEntitySets.approvalNodes.getProperty("ApprovalNodeStatus")
            RequisitionUIServiceEntitySets.approvalNodes.getProperty("ApprovalNodeName")
            RequisitionUIServiceEntitySets.approvalNodes.getProperty("ApproverName")
            RequisitionUIServiceEntitySets.approvalNodes.getProperty("PassedTime")
            RequisitionUIServiceEntitySets.approvalNodes.getProperty("Target")
            RequisitionUIServiceEntitySets.approvalNodes.getProperty("NodeOrder")
        }
    }
}
