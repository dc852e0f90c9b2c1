package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2

import odata.query.U0_2
import odata.query.X0
import odata.query.o2_2
import odata.support.u_2

/**
 * Requisition comment entity, parcelled as a JSON string.
 */
class RequisitionCommentMetadata(generated: Boolean, type: U0_2?, extendedPropertySlotOffsets: u_2?) :
    X0(generated, type, extendedPropertySlotOffsets), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun v0(): Boolean {
        return true
    }

    /** Writes this entity as a JSON string, or "null" when it can't be converted. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(G4_2.k(this, writer))
    }

    companion object {

        @JvmField
        val CREATOR: RequisitionCommentMetadataCreator = RequisitionCommentMetadataCreator()

        /** createdAt */
        @JvmField
        @Volatile
        var createdAt: o2_2? = RequisitionUIServiceEntitySets.comments.u("createdAt")

        /** CommentString */
        @JvmField
        @Volatile
        var commentString: o2_2? = null

        /** UserName */
        @JvmField
        @Volatile
        var userName: o2_2? = null

        /** SupplierRelevant */
        @JvmField
        @Volatile
        var supplierRelevant: o2_2? = null

        /** UserPersona */
        @JvmField
        @Volatile
        var userPersona: o2_2? = null

        /** PurchaseRequisitionID */
        @JvmField
        @Volatile
        var purchaseRequisitionId: o2_2? = null

        /** CommentId */
        @JvmField
        @Volatile
        var commentId: o2_2? = null

        /**
         * createdAt is set by its own initializer above, which runs before this block; the other
         * fields depend on their "= null" declarations running first, so this block must stay
         * below them.
         */
        init {
            // Every property of the type is looked up; only some are kept in fields.
            RequisitionUIServiceEntitySets.comments.u("createdBy")
            RequisitionUIServiceEntitySets.comments.u("modifiedAt")
            RequisitionUIServiceEntitySets.comments.u("modifiedBy")
            commentString = RequisitionUIServiceEntitySets.comments.u("CommentString")
            RequisitionUIServiceEntitySets.comments.u("ParentId")
            RequisitionUIServiceEntitySets.comments.u("IsBlocked")
            RequisitionUIServiceEntitySets.comments.u("ParentType")
            RequisitionUIServiceEntitySets.comments.u("IsReply")
            userName = RequisitionUIServiceEntitySets.comments.u("UserName")
            supplierRelevant = RequisitionUIServiceEntitySets.comments.u("SupplierRelevant")
            userPersona = RequisitionUIServiceEntitySets.comments.u("UserPersona")
            purchaseRequisitionId = RequisitionUIServiceEntitySets.comments.u("PurchaseRequisitionID")
            RequisitionUIServiceEntitySets.comments.u("Source")
            RequisitionUIServiceEntitySets.comments.u("Draft")
            RequisitionUIServiceEntitySets.comments.u("State")
            commentId = RequisitionUIServiceEntitySets.comments.u("CommentId")
            // Passed exactly as written, including its lowercase first letter.
            RequisitionUIServiceEntitySets.comments.u("isEditDeleteDisabled")
        }
    }
}
