/*
 * Lets a requisition comment entity be put in an Android Parcel as one JSON string, and keeps
 * static handles to some of its properties. The companion fills those handles once, when the class
 * is first initialized, by asking RequisitionUIServiceEntitySets.comments for each name, so that
 * set must be usable before this class is first touched. writeToParcel builds a fresh writer on
 * each call and passes it, with the entity, to JsonValues.toText.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues

import odata.query.EntityType
import odata.query.Entity
import odata.query.Property2
import odata.support.ExtendedIntArray

/**
 * Requisition comment entity, parcelled as a JSON string.
 */
class RequisitionCommentMetadata(generated: Boolean, type: EntityType?, extendedPropertySlotOffsets: ExtendedIntArray?) :
    Entity(generated, type, extendedPropertySlotOffsets), Parcelable {

    /**
     * Zero tells Android that the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reports true for every instance, whatever generated value was passed to the superclass
     * constructor.
     */
    override fun isGenerated(): Boolean {
        return true
    }

    /** Writes this entity as a JSON string, or "null" when it can't be converted. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A new writer on each call keeps these settings from leaking between calls or threads;
        // the flags argument is never read.
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {

        @JvmField
        val CREATOR: RequisitionListCreator = RequisitionListCreator()

        /** createdAt */
        @JvmField
        @Volatile
        var createdAt: Property2? = RequisitionUIServiceEntitySets.comments.getProperty("createdAt")

        /** CommentString */
        @JvmField
        @Volatile
        var commentString: Property2? = null

        /** UserName */
        @JvmField
        @Volatile
        var userName: Property2? = null

        /** SupplierRelevant */
        @JvmField
        @Volatile
        var supplierRelevant: Property2? = null

        /** UserPersona */
        @JvmField
        @Volatile
        var userPersona: Property2? = null

        /** PurchaseRequisitionID */
        @JvmField
        @Volatile
        var purchaseRequisitionId: Property2? = null

        /** CommentId */
        @JvmField
        @Volatile
        var commentId: Property2? = null

        /**
         * Property initializers and this block run in source order, so createdAt is set first and
         * the other fields stay null until this block runs.
         */
        init {
            // Every property of the type is looked up; only some are kept in fields.
            RequisitionUIServiceEntitySets.comments.getProperty("createdBy")
            RequisitionUIServiceEntitySets.comments.getProperty("modifiedAt")
            RequisitionUIServiceEntitySets.comments.getProperty("modifiedBy")
            // The string passed is what gets looked up, not the field name, so
            // "PurchaseRequisitionID" ends up in purchaseRequisitionId.
            commentString = RequisitionUIServiceEntitySets.comments.getProperty("CommentString")
            RequisitionUIServiceEntitySets.comments.getProperty("ParentId")
            RequisitionUIServiceEntitySets.comments.getProperty("IsBlocked")
            RequisitionUIServiceEntitySets.comments.getProperty("ParentType")
            RequisitionUIServiceEntitySets.comments.getProperty("IsReply")
            userName = RequisitionUIServiceEntitySets.comments.getProperty("UserName")
            supplierRelevant = RequisitionUIServiceEntitySets.comments.getProperty("SupplierRelevant")
            userPersona = RequisitionUIServiceEntitySets.comments.getProperty("UserPersona")
            purchaseRequisitionId = RequisitionUIServiceEntitySets.comments.getProperty("PurchaseRequisitionID")
            RequisitionUIServiceEntitySets.comments.getProperty("Source")
            RequisitionUIServiceEntitySets.comments.getProperty("Draft")
            RequisitionUIServiceEntitySets.comments.getProperty("State")
            commentId = RequisitionUIServiceEntitySets.comments.getProperty("CommentId")
            RequisitionUIServiceEntitySets.comments.getProperty("isEditDeleteDisabled")
        }
    }
}
