package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import odata.query.Entity
import odata.query.EntityType
import query.JsonWriter
import query.Property
import odata.support.ExtendedIntArray
import app.json.EpochDefaults
import odata.support.StringUtils

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class ApprovalNode internal constructor(generated: kotlin.Boolean, type: EntityType, indices: ExtendedIntArray?) : Entity(generated, type, indices), Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: ApprovalNodeCreator = ApprovalNodeCreator()
        @JvmField
        @Volatile
        public var approvalNodeId: Property? = null
        @JvmField
        @Volatile
        public var approvalNodeName: Property? = null
        @JvmField
        @Volatile
        public var approverName: Property? = null
        @JvmField
        @Volatile
        public var approvedBy: Property? = null
        @JvmField
        @Volatile
        public var approvalNodeStatus: Property? = null
        @JvmField
        @Volatile
        public var approvalTargetSet: Property? = null

        /**
         * Runs once, at class initialization. ApprovalNodeType, RuleName, IsDelete, IsWatcher,
         * ManuallyAdded, CanDelete and ApprovalGroupSet are defined but keep no handle.
         */
        init {
            approvalNodeId = EdmTypes.approvalNode.defineProperty("ApprovalNodeId")
            approvalNodeName = EdmTypes.approvalNode.defineProperty("ApprovalNodeName")
            EdmTypes.approvalNode.defineProperty("ApprovalNodeType")
            EdmTypes.approvalNode.defineProperty("RuleName")
            approverName = EdmTypes.approvalNode.defineProperty("ApproverName")
            approvedBy = EdmTypes.approvalNode.defineProperty("ApprovedBy")
            approvalNodeStatus = EdmTypes.approvalNode.defineProperty("ApprovalNodeStatus")
            EdmTypes.approvalNode.defineProperty("IsDelete")
            EdmTypes.approvalNode.defineProperty("IsWatcher")
            EdmTypes.approvalNode.defineProperty("ManuallyAdded")
            EdmTypes.approvalNode.defineProperty("CanDelete")
            EdmTypes.approvalNode.defineProperty("ApprovalGroupSet")
            approvalTargetSet = EdmTypes.approvalNode.defineProperty("ApprovalTargetSet")
        }
    }

    /**
     * True for every instance, regardless of the constructor argument.
     */
    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0  // indicates the special kinds of object included in the Parcelable-instance's marshaled representation

    /**
     * Writes exactly one string, which ApprovalNodeCreator reads back with readString; adding or
     * reordering writes here breaks that reader. A literal "null" is written in place of a null
     * reference.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // the entity is written as a JSON string ("null" when nothing was serialized)
        val defaults = EpochDefaults.DEFAULT
        val mode = JsonWriter.DEFAULT_MODE
        val writer = JsonWriter(mode).also {
            it.documentSize = 400
            it.flags = 6184
        }
        val element = G4_2.k(this, writer)
        out.writeString(if (element == null) "null" else StringUtils.toJsonString(element))
    }
}
