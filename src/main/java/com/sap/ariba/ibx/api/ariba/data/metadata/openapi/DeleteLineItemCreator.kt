package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

/**
 * Used by Android through DeleteLineItem.CREATOR to undo DeleteLineItem.writeToParcel.
 */
class DeleteLineItemCreator : Parcelable.Creator<DeleteLineItem> {
    
    /**
     * Builds a new metadata context for every call and reads the one string the writer stored. It
     * binds the builder to deleteLineItemSet and the deleteLineItem table so the JSON is read as
     * that entity type. The `as` cast throws ClassCastException if readEntity returns any other
     * type.
     */
    override fun createFromParcel(source: Parcel): DeleteLineItem {
        val model = ServiceRegistry.engine
        val dataSource = MetadataUtils.createConfig(model, "metadata")
        dataSource.value = ServiceModel()
        val context = MetadataUtils.setMetadata(dataSource, model)
        context.provider = dataSource
        val reader = ObjectReader(context)
        val name = source.readString()
        // The parceled JSON text is both the argument to createBuilder and the builder's name.
        val builder = MetadataUtils.createBuilder(name)
        builder.name = name
        builder.generated = true
        builder.setKeys(EntitySets.deleteLineItemSet)
        builder.table = EntityTables.deleteLineItem
        // Rebuilds the entity from the string written by writeToParcel
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as DeleteLineItem
    }

    /**
     * Gives Android a null-filled array of the requested length.
     */
    override fun newArray(size: Int): Array<out DeleteLineItem?> = arrayOfNulls(size)
}
