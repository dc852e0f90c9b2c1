/*
 * Recreates a FieldDefinition from a Parcel by parsing its one stored JSON string against
 * standardFieldSet and the standardField table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel
import reader.ObjectReader

class ProductCreator : Parcelable.Creator<FieldDefinition> {
    override fun createFromParcel(parcel: Parcel): FieldDefinition? {
        val service = ServiceRegistry.engine
        // A new configuration, ServiceModel and ObjectReader are built on each call, so no reader
        // is shared between calls; only ServiceRegistry.engine is common to them.
        val config = MetadataUtils.createConfig(service, "metadata")
        config.value = ServiceModel()
        val dataProvider = MetadataUtils.setMetadata(config, service)
        dataProvider.provider = config
        val reader = ObjectReader(dataProvider)
        val json = parcel.readString()
        val query = MetadataUtils.createBuilder(json).apply {
            name = json
            enabled = true
            setNamedSet(EntitySets.standardFieldSet)
            table = EntityTables.standardField
        }
        // A null from readEntity comes back as null.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, query, null, null) as FieldDefinition?
    }

    override fun newArray(size: Int): Array<FieldDefinition?> {
        return arrayOfNulls(size)
    }
}
