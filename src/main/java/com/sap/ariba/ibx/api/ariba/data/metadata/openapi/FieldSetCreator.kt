/*
 * Rebuilds a FieldSet from the one JSON string that FieldSet.writeToParcel stored. It parses that
 * string with an ObjectReader over ServiceRegistry.engine as an entity of the requisition-schema
 * set and table, the same table FieldSet's handles come from.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

// Parcelable Creator
public class FieldSetCreator : Parcelable.Creator<FieldSet> {
    override fun createFromParcel(parcel: Parcel): FieldSet {
        val model = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = parcel.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.requisitionSchemaSet)
        element.table = EntityTables.requisitionSchema
        // If the read yields null or an entity of another class, the cast throws instead of
        // returning.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as FieldSet
    }

    override fun newArray(size: Int): Array<FieldSet?> = arrayOfNulls(size)
}
