/*
 * FieldDefinition is a parcelable Entity bound to the standardField table; it exposes its Name
 * property as a String and flattens itself to one JSON string for a Parcel. The companion resolves
 * the table's properties once, when it loads. It keeps Name, BaseId, Value, JsonValue, IsEditable
 * and IsHidden as volatile shared handles for getPropertyValue and similar accessors.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import odata.query.Entity
import odata.JsonWriter
import odata.query.Property2

public class FieldDefinition : Entity, Parcelable {
    /**
     * Read on every access from the current Companion.name handle and turned into a String by
     * StringValues.valueOf. The Companion qualifier is needed because this instance property
     * shadows the companion's name.
     */
    public val name: String
        get() {
            return StringValues.valueOf(this.getPropertyValue(Companion.name))
        }

    /**
     * Unlike most entities here, it takes no table or key: the table is always standardField and
     * the key null.
     */
    public constructor(ClassCreation: Boolean) : super(ClassCreation, EntityTables.standardField, null)

    override fun describeContents(): Int {
        return 0
    }

    public final override fun isGenerated(): Boolean {
        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    public companion object {
        @JvmField
        public val CREATOR: ProductCreator = ProductCreator()

        @JvmField
        @Volatile
        public var name: Property2 = EntityTables.standardField.getProperty("Name")

        @JvmField
        @Volatile
        public var baseId: Property2 = EntityTables.standardField.getProperty("BaseId")

        /** name, as RemoteServiceImpl writes an accounting field's name. */
        public val fieldName: Property2 get() = name

        @JvmField
        @Volatile
        public var `value`: Property2

        @JvmField
        @Volatile
        public var jsonValue: Property2

        @JvmField
        @Volatile
        public var isEditable: Property2

        @JvmField
        @Volatile
        public var isHidden: Property2

        /**
         * Value, JsonValue, IsEditable and IsHidden are set here after name and baseId, in
         * declaration order. ContentType and the five lookups ending in Fields are resolved but
         * not kept.
         */
        init {
            EntityTables.standardField.getProperty("ContentType")
            `value` = EntityTables.standardField.getProperty("Value")
            jsonValue = EntityTables.standardField.getProperty("JsonValue")
            isEditable = EntityTables.standardField.getProperty("IsEditable")
            isHidden = EntityTables.standardField.getProperty("IsHidden")
            EntityTables.standardField.getProperty("AccountingDetailFields")
            EntityTables.standardField.getProperty("AccountingSummaryFields")
            EntityTables.standardField.getProperty("HeaderFields")
            EntityTables.standardField.getProperty("LineItemFields")
            EntityTables.standardField.getProperty("ShippingFields")
        }
    }
}
