package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

/**
 * Rebuilds a SchemaValue from its parceled JSON string. Each call makes a new ServiceModel-backed
 * config and context from ServiceRegistry.engine, then reads with a builder bound to
 * schemaValueSet and the schemaValue table, the same table SchemaValue takes its Value property
 * from.
 */
class SchemaValueCreator : Parcelable.Creator<SchemaValue> {

    /**
     * The context is fully set up before ObjectReader is built from it. A result of another type
     * makes the cast throw ClassCastException.
     */
    override fun createFromParcel(source: Parcel): SchemaValue {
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
        builder.setKeys(EntitySets.schemaValueSet)
        builder.table = EntityTables.schemaValue
        // Rebuilds the entity from the string written by writeToParcel
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as SchemaValue
    }

    /**
     * Returns a null-filled array of the requested size.
     */
    override fun newArray(size: Int): Array<out SchemaValue?> = arrayOfNulls(size)
}
