/*
 * Represents an approval node entity that crosses process boundaries as a single JSON string in a
 * Parcel. On initialization, its companion looks up thirteen properties on
 * EntityTables.approvalNode. It keeps six of the handles, from approvalNodeId to
 * approvalTargetSet, in public volatile static fields. ApprovalNodeCreator, the CREATOR, rebuilds
 * an entity from the string that writeToParcel produces.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import odata.query.Property2
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class ApprovalNode internal constructor(generated: kotlin.Boolean, type: EntityType, indices: ExtendedIntArray?) : Entity(generated, type, indices), Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: ApprovalNodeCreator = ApprovalNodeCreator()
        @JvmField
        @Volatile
        public var approvalNodeId: Property2? = null
        @JvmField
        @Volatile
        public var approvalNodeName: Property2? = null
        @JvmField
        @Volatile
        public var approverName: Property2? = null
        @JvmField
        @Volatile
        public var approvedBy: Property2? = null
        @JvmField
        @Volatile
        public var approvalNodeStatus: Property2? = null
        @JvmField
        @Volatile
        public var approvalTargetSet: Property2? = null

        /**
         * ApprovalNodeType, RuleName, IsDelete, IsWatcher, ManuallyAdded, CanDelete and
         * ApprovalGroupSet are still passed to getProperty, but their results are dropped. Only
         * the six assigned handles are reachable through this class.
         */
        init {
            approvalNodeId = EntityTables.approvalNode.getProperty("ApprovalNodeId")
            approvalNodeName = EntityTables.approvalNode.getProperty("ApprovalNodeName")
            EntityTables.approvalNode.getProperty("ApprovalNodeType")
            EntityTables.approvalNode.getProperty("RuleName")
            approverName = EntityTables.approvalNode.getProperty("ApproverName")
            approvedBy = EntityTables.approvalNode.getProperty("ApprovedBy")
            approvalNodeStatus = EntityTables.approvalNode.getProperty("ApprovalNodeStatus")
            EntityTables.approvalNode.getProperty("IsDelete")
            EntityTables.approvalNode.getProperty("IsWatcher")
            EntityTables.approvalNode.getProperty("ManuallyAdded")
            EntityTables.approvalNode.getProperty("CanDelete")
            EntityTables.approvalNode.getProperty("ApprovalGroupSet")
            approvalTargetSet = EntityTables.approvalNode.getProperty("ApprovalTargetSet")
        }
    }

    /**
     * Always returns true, regardless of the constructor's generated argument.
     */
    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0  // indicates the special kinds of object included in the Parcelable-instance's marshaled representation

    /**
     * flags is ignored, and each call uses a new writer with the same settings. The output is one
     * string, matching the single readString in ApprovalNodeCreator.createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }
}
