/*
 * Carries an entity from the nonCatalogRequisitionValue table through an Android Parcel as one
 * JSON string. The constructor passes its generated flag, entity type and extra values straight to
 * Entity. The companion resolves table properties once, when the class is first initialized, and
 * keeps SchemaValuesSet in a field. ClassNameFieldCreator, exposed as CREATOR, rebuilds the entity
 * from that string.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.query.Property2
import odata.support.ExtendedIntArray

class ClassNameField (generated: Boolean, entityType : EntityType?, extraValues: ExtendedIntArray?)  : Entity(generated, entityType, extraValues), Parcelable {
    companion object {
        @Volatile
        lateinit var schemaValuesSetField: Property2
        @JvmField
        val CREATOR = ClassNameFieldCreator()

        init {
            EntityTables.nonCatalogRequisitionValue.getProperty("ClassName")
            schemaValuesSetField = EntityTables.nonCatalogRequisitionValue.getProperty("SchemaValuesSet")
        }
    }

    /**
     * Writes exactly one string, and the creator reads exactly one back, so the two sides must
     * change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun isGenerated(): Boolean {
        return true
    }
}
