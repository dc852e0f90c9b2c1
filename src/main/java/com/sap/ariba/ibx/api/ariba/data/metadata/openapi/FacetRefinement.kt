/*
 * FacetRefinement is a parcelable Entity written to a Parcel as one JSON string, which Android
 * rebuilds through the companion's CREATOR. The companion resolves five facetRefinement table
 * properties when it loads. It keeps DisplayName and Name as volatile shared handles for reading
 * and writing those fields.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.query.Property2
import odata.support.ExtendedIntArray

public class FacetRefinement : Entity, Parcelable {
    public constructor(classCreation: Boolean, table: EntityType?, key: ExtendedIntArray?) : super(classCreation, table, key)

    override fun describeContents(): Int {
        return 0
    }

    public final override fun isGenerated(): Boolean {
        return true
    }

    /**
     * Serializes the entity in full through JsonValues.toText and writes it as a single parcel
     * string, so a reader must consume exactly one string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val writer = JsonWriter(JsonWriter.DEFAULT)
        writer.documentSize = 400
        writer.flags = 6184
        out.writeString(JsonValues.toText(this, writer))
    }

    public companion object {
        @JvmField
        public val CREATOR: UnitOfMeasureCreator = UnitOfMeasureCreator()

        @JvmField
        @Volatile
        public var displayName: Property2

        @JvmField
        @Volatile
        public var name: Property2

        init {
            EntityTables.facetRefinement.getProperty("FacetRefinementId")
            EntityTables.facetRefinement.getProperty("Count")
            displayName = EntityTables.facetRefinement.getProperty("DisplayName")
            name = EntityTables.facetRefinement.getProperty("Name")
            EntityTables.facetRefinement.getProperty("CatalogFacet")
        }
    }
}
