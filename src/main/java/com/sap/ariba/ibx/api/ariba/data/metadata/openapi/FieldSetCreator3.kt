package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

/**
 * Rebuilds a FieldSet3 from the JSON string written by FieldSet3.writeToParcel. The builder uses
 * lineItemSchemaSet keys and the lineItemSchema table, the same table FieldSet3 takes its
 * properties from. Each call creates a fresh config and context.
 */
class FieldSetCreator3 : Parcelable.Creator<FieldSet3> {

    /**
     * A result that is not a FieldSet3 makes the cast throw ClassCastException.
     */
    override fun createFromParcel(source: Parcel): FieldSet3 {
        val model = ServiceRegistry.engine
        val dataSource = MetadataUtils.createConfig(model, "metadata")
        dataSource.value = ServiceModel()
        val context = MetadataUtils.setMetadata(dataSource, model)
        context.provider = dataSource
        val reader = ObjectReader(context)
        val name = source.readString()
        val builder = MetadataUtils.createBuilder(name)
        builder.name = name
        builder.generated = true
        builder.setKeys(EntitySets.lineItemSchemaSet)
        builder.table = EntityTables.lineItemSchema
        // Rebuilds the entity from the string written by writeToParcel
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as FieldSet3
    }

    /**
     * Null-filled array of the requested size.
     */
    override fun newArray(size: Int): Array<out FieldSet3?> = arrayOfNulls(size)
}
