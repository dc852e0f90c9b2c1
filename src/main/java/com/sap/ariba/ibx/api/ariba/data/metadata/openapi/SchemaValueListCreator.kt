package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

/**
 * Reads a SchemaValueList back from its single parceled JSON string. Each call builds a fresh
 * ServiceModel-backed context and a builder bound to lineItemValueSet and the lineItemValue table,
 * matching the table whose properties SchemaValueList uses.
 */
class SchemaValueListCreator : Parcelable.Creator<SchemaValueList> {

    /**
     * Configuration runs in order (value, metadata, provider), then the reader is created and the
     * string is read. A result of another type makes the cast throw ClassCastException.
     */
    override fun createFromParcel(source: Parcel): SchemaValueList {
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
        builder.setKeys(EntitySets.lineItemValueSet)
        builder.table = EntityTables.lineItemValue
        // Rebuilds the entity from the string written by writeToParcel
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as SchemaValueList
    }

    /**
     * Returns a null-filled array of the requested size.
     */
    override fun newArray(size: Int): Array<out SchemaValueList?> = arrayOfNulls(size)
}
