/*
 * Models a requisition entity, bound to EntityTables.requisition with no base entity, with typed
 * access to its header fields and line items and a setter for its unique name. Every accessor goes
 * through a Property2 handle kept in the companion. Those handles are public volatile vars, so
 * reassigning one redirects all later reads and writes. The entity travels in a parcel as one JSON
 * string, read back by the ListItemCreator in CREATOR.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.support.WrappedList
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import odata.query.EntityCollection
import odata.JsonWriter
import odata.query.Property2
import odata.support.StringUtils

/**
 * This class models the 'Requisition' entity.
 */
public class Requisition(generated: Boolean) : Entity(generated, EntityTables.requisition, null), Parcelable {
    /**
     * Returns null when HeaderFields has no value; any non-null value that is not a
     * RequisitionHeaderFields raises the cast error below instead of being returned.
     */
    public val headerFields: RequisitionHeaderFields?
        get() {
            val value = getValue(headerFieldsField) ?: return null
            if (value !is RequisitionHeaderFields) {
                throw StringUtils.castError(value, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.HeaderFields")
            }
            return value
        }
    public var lineItemSet: ArrayList<Any?>
        get() {
            // Copy the line items into a new list
            val entityCollection = lineItemSetField.getEntityValueList(this)
            val values = WrappedList<Any?>(entityCollection)
            // The list is sized up front to the wrapped list's count. The result is detached, so
            // adding or removing items changes nothing on the entity until the list is assigned
            // back through the setter.
            val list = ArrayList<Any?>(values.size)
            val iterator = values.iterator()
            while (iterator.hasNext()) {
                list.add(iterator.next())
            }
            return list
        }
        set(value) {
            // A new EntityCollection is built on each assignment, and an item that is null or not
            // an Entity makes the cast below throw before anything is set on the requisition.
            val items = EntityCollection(value.size)
            for (item in value) items.add(item as Entity)
            // The list takes the property's collection type, which the assignment checks.
            items.setElementType(lineItemSetField.type)
            // Sets the property to the newly built collection in one call; reading lineItemSet
            // afterwards goes through the same lineItemSetField handle.
            setPropertyValue(lineItemSetField, items)
        }

    /** Replaces the line items (the lineItemSet setter, under the name RemoteServiceImpl calls). */
    @JvmName("replaceLineItemSet")
    public fun setLineItemSet(value: List<*>) {
        // Copies any List into an ArrayList because the property setter takes an ArrayList; the
        // setter then checks that each element is an Entity.
        lineItemSet = ArrayList<Any?>(value)
    }

    public fun setUniqueName(value: String) {
        // Wraps the plain string with StringValues.of before storing it under UniqueName.
        setPropertyValue(uniqueNameField, StringValues.of(value))
    }

    override fun isGenerated(): Boolean = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    public companion object {
        @JvmField
        public val CREATOR: ListItemCreator = ListItemCreator()

        /**
         * Each stored handle is resolved once when the companion loads, and the getters and
         * setters above read these fields on every call.
         */
        @JvmField
        @Volatile
        public var uniqueNameField: Property2 = EntityTables.requisition.getProperty("UniqueName")

        @JvmField
        @Volatile
        public var versionField: Property2 = EntityTables.requisition.getProperty("Version")

        /**
         * Init blocks and field initializers run in source order, so this lookup happens after
         * versionField and before attachmentsCountField.
         */
        init {
            EntityTables.requisition.getProperty("Category")
        }

        @JvmField
        @Volatile
        public var attachmentsCountField: Property2 = EntityTables.requisition.getProperty("AttachmentsCount")

        init {
            EntityTables.requisition.getProperty("CommentsCount")
        }

        @JvmField
        @Volatile
        public var totalItemsCountField: Property2 = EntityTables.requisition.getProperty("TotalItemsCount")

        @JvmField
        @Volatile
        public var createDateField: Property2 = EntityTables.requisition.getProperty("CreateDate")

        init {
            EntityTables.requisition.getProperty("LastModified")
        }

        @JvmField
        @Volatile
        public var timeUpdatedField: Property2 = EntityTables.requisition.getProperty("TimeUpdated")

        init {
            EntityTables.requisition.getProperty("IsPinned")
            EntityTables.requisition.getProperty("PartitionNumber")
        }

        @JvmField
        @Volatile
        public var submitDateField: Property2 = EntityTables.requisition.getProperty("SubmitDate")

        init {
            EntityTables.requisition.getProperty("RequesterUniqueName")
        }

        @JvmField
        @Volatile
        public var requesterNameField: Property2 = EntityTables.requisition.getProperty("RequesterName")

        init {
            EntityTables.requisition.getProperty("RequesterPasswordAdapter")
        }

        @JvmField
        @Volatile
        public var totalCostCurrencyField: Property2 =
            EntityTables.requisition.getProperty("TotalCostCurrencyUniqueName")

        @JvmField
        @Volatile
        public var totalCostAmountField: Property2 = EntityTables.requisition.getProperty("TotalCostAmount")

        @JvmField
        @Volatile
        public var nameField: Property2 = EntityTables.requisition.getProperty("Name")

        @JvmField
        @Volatile
        public var statusStringField: Property2 = EntityTables.requisition.getProperty("StatusString")

        init {
            EntityTables.requisition.getProperty("BaseId")
        }

        @JvmField
        @Volatile
        public var imageUrlField: Property2 = EntityTables.requisition.getProperty("ImageUrl")

        @JvmField
        @Volatile
        public var lineItemSetField: Property2 = EntityTables.requisition.getProperty("LineItemSet")

        @JvmField
        @Volatile
        public var headerFieldsField: Property2 = EntityTables.requisition.getProperty("HeaderFields")

        init {
            EntityTables.requisition.getProperty("ChargeAmount")
            EntityTables.requisition.getProperty("DiscountAmount")
        }

        @JvmField
        @Volatile
        public var taxAmountField: Property2 = EntityTables.requisition.getProperty("TaxAmount")

        @JvmField
        @Volatile
        public var totalCostField: Property2 = EntityTables.requisition.getProperty("TotalCost")

        /** The handles above under the names RemoteServiceImpl reads them by. */
        public val uniqueName: Property2 get() = uniqueNameField
        public val version: Property2 get() = versionField
        public val createdDate: Property2 get() = createDateField
        /**
         * These aliases share names with the instance properties headerFields and lineItemSet.
         * Unqualified use inside the class resolves to the instance members, so reach the handles
         * as Requisition.headerFields or through the Field variables.
         */
        public val headerFields: Property2 get() = headerFieldsField
        public val lineItemSet: Property2 get() = lineItemSetField

        /** The requisition's title (Name): what a new requisition starts with and a header update sends. */
        public val comment: Property2 get() = nameField
    }
}
