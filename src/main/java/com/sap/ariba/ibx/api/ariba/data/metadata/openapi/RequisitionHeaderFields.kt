/*
 * Models a requisition's header fields entity, always typed by EntityTables.headerFields with null
 * flags. Typed getters read navigation values through static Property2 handles and either return
 * null or check the value's class, throwing the exception StringUtils.castError builds when the
 * class differs. getAttachmentSet copies the AttachmentSet collection into a new list. The
 * companion looks up every property name in source order when it first loads, keeps some as
 * reassignable handles and drops the rest. writeToParcel writes one JSON string, which
 * RequisitionHeaderFieldsCreator reads back.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.support.WrappedList
import odata.JsonWriter
import odata.query.Property2
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.support.StringUtils

/** HeaderFields entity of a requisition. */
class RequisitionHeaderFields(isFromDelta: Boolean): Entity(isFromDelta, EntityTables.headerFields, null), Parcelable {

    /** Returns the DeliverTo navigation property.*/
    fun getDeliverTo(): DeliverTo? {
        // getPropertyValue yields null when nothing is stored, and that null is returned directly
        // without a type check.
        val value = this.getPropertyValue(deliverTo) ?: return null
        // Any non-null value must be a DeliverTo; for example, a String stored under DeliverTo
        // ends in the castError throw rather than a null return.
        if (value is DeliverTo) return value else throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DeliverTo")
    }

    /** Returns the entities of the AttachmentSet navigation property as a list.*/
    fun getAttachmentSet(): ArrayList<Any?> {
        // Reads through the shared attachmentSet handle, so reassigning that field changes what
        // every instance returns.
        val collection = attachmentSet.getEntityValueList(this)
        val attachments = WrappedList<Any?>(collection)
        // A new list sized to the wrapped collection, so the caller can change it without touching
        // the entity; no attachments gives an empty list.
        val list = ArrayList<Any?>(attachments.size)
        val iterator = attachments.iterator()
        while (iterator.hasNext()) {
            list.add(iterator.next())
        }
        return list
    }

    /** Returns the BusinessUnit navigation property.*/
    fun getBusinessUnit(): BusinessUnitField? {
        // Same null-or-type rule as getDeliverTo, here requiring BusinessUnitField.
        val value = this.getPropertyValue(businessUnit) ?: return null
        if (value is BusinessUnitField) return value else throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.BusinessUnit")
    }

    /** Returns the CompanyCode navigation property.*/
    fun getCompanyCode(): CompanyCode? {
        // Null is returned as is; a value that is not a CompanyCode throws through castError.
        val value = this.getPropertyValue(companyCode) ?: return null
        if (value is CompanyCode) return value else throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CompanyCode")
    }

    /** Returns the HoldTillDate navigation property.*/
    fun getHoldTillDate(): HoldTillDate? {
        // Returns the stored HoldTillDate entity or null; a value of any other class throws.
        val value = this.getPropertyValue(holdTillDate) ?: return null
        if (value is HoldTillDate) return value else throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.HoldTillDate")
    }

    /** Returns the MobileShipTo navigation property.*/
    fun getMobileShipTo(): ShipTo? {
        // The value must be a ShipTo; anything else throws.
        val value = this.getPropertyValue(mobileShipTo) ?: return null
        if (value is ShipTo) return value else throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ShipTo")
    }

    /** Returns the NeedBy navigation property.*/
    fun getNeedBy(): HeaderFieldSet? {
        // The stored value must be a HeaderFieldSet; null gives null.
        val value = this.getPropertyValue(needBy) ?: return null
        if (value is HeaderFieldSet) return value else throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.NeedBy")
    }

    /** Returns the ProcurementUnit navigation property.*/
    fun getProcurementUnit(): ProcurementUnitField? {
        // Requires a ProcurementUnitField; any other class throws.
        val value = this.getPropertyValue(procurementUnit) ?: return null
        if (value is ProcurementUnitField) return value else throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ProcurementUnit")
    }

    override fun isGenerated(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    /** Writes this entity to the parcel as a JSON string.*/
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        // One string per entity; RequisitionHeaderFieldsCreator reads exactly one, so both must
        // change together.
        out.writeString(JsonValues.toText(this, writer))
    }

    companion object {
        /** Properties that are looked up without keeping a field.*/
        init {
            // The first lookup when the companion loads; the init blocks and field initializers
            // below run in the order they appear.
            EntityTables.headerFields.getProperty("HeaderFieldsId")
        }

        @JvmField
        @Volatile
        var attachmentSet: Property2 = EntityTables.headerFields.getProperty("AttachmentSet")

        @JvmField
        @Volatile
        var businessUnit: Property2 = EntityTables.headerFields.getProperty("BusinessUnit")

        init {
            // Dropped lookup that runs between the businessUnit and companyCode initializers.
            EntityTables.headerFields.getProperty("Comments")
        }

        @JvmField
        @Volatile
        var companyCode: Property2 = EntityTables.headerFields.getProperty("CompanyCode")

        @JvmField
        @Volatile
        var deliverTo: Property2 = EntityTables.headerFields.getProperty("DeliverTo")

        @JvmField
        @Volatile
        var holdTillDate: Property2 = EntityTables.headerFields.getProperty("HoldTillDate")

        init {
            EntityTables.headerFields.getProperty("Name")
        }

        @JvmField
        @Volatile
        var needBy: Property2 = EntityTables.headerFields.getProperty("NeedBy")

        @JvmField
        @Volatile
        var preparer: Property2 = EntityTables.headerFields.getProperty("Preparer")

        @JvmField
        @Volatile
        var procurementUnit: Property2 = EntityTables.headerFields.getProperty("ProcurementUnit")

        @JvmField
        @Volatile
        var requester: Property2 = EntityTables.headerFields.getProperty("Requester")

        init {
            EntityTables.headerFields.getProperty("SubmittedBy")
        }

        /**
         * Read by getMobileShipTo.
         */
        @JvmField
        @Volatile
        var mobileShipTo: Property2 = EntityTables.headerFields.getProperty("MobileShipTo")

        init {
            EntityTables.headerFields.getProperty("VersionNumber")
        }

        @JvmField
        @Volatile
        var customFieldSet: Property2 = EntityTables.headerFields.getProperty("CustomFieldSet")

        /**
         * The last lookups in the companion, run after every field initializer above.
         */
        init {
            EntityTables.headerFields.getProperty("StandardFieldSet")
            EntityTables.headerFields.getProperty("Requisition")
        }

        @JvmField
        val CREATOR: RequisitionHeaderFieldsCreator = RequisitionHeaderFieldsCreator()
    }
}
