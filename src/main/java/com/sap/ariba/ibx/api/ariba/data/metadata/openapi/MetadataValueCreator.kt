/*
 * Reads a CatalogItem2 back from a Parcel holding one JSON text string. The builder is tied to
 * mandatoryItemSet and the mandatoryItem table, not to a set named after CatalogItem2, so the text
 * is read with that table's properties. Each call sets up a fresh ServiceModel-backed context.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

class MetadataValueCreator : Parcelable.Creator<CatalogItem2> {

    /**
     * The same string serves as the createBuilder argument and the builder's name. Any result that
     * is not a CatalogItem2 makes the cast throw ClassCastException.
     */
    override fun createFromParcel(source: Parcel): CatalogItem2 {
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
        builder.setKeys(EntitySets.mandatoryItemSet)
        builder.table = EntityTables.mandatoryItem
        // Rebuilds the entity from the string written by writeToParcel
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as CatalogItem2
    }

    /**
     * Returns a null-filled CatalogItem2 array.
     */
    override fun newArray(size: Int): Array<out CatalogItem2?> = arrayOfNulls(size)
}
