/*
 * Recreates a DeleteRequisition from its parceled JSON string. Each call sets up its own
 * ServiceModel-backed config and context from ServiceRegistry.engine. It then reads the entity
 * through a builder tied to deleteRequisitionSet and the deleteRequisition table, so nothing from
 * an earlier call is reused.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

class DeleteRequisitionCreator : Parcelable.Creator<DeleteRequisition> {

    /**
     * The context is fully prepared, with its value, metadata and provider, before the
     * ObjectReader is made from it. A result of any other type makes the cast throw
     * ClassCastException.
     */
    override fun createFromParcel(source: Parcel): DeleteRequisition {
        val model = ServiceRegistry.engine
        val dataSource = MetadataUtils.createConfig(model, "metadata")
        dataSource.value = ServiceModel()
        val context = MetadataUtils.setMetadata(dataSource, model)
        context.provider = dataSource
        val reader = ObjectReader(context)
        val name = source.readString()
        val builder = MetadataUtils.createBuilder(name)
        builder.name = name
        // Marking the builder as generated matches DeleteRequisition.isGenerated().
        builder.generated = true
        builder.setKeys(EntitySets.deleteRequisitionSet)
        builder.table = EntityTables.deleteRequisition
        // Rebuilds the entity from the string written by writeToParcel
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as DeleteRequisition
    }

    /**
     * Returns a null-filled array of the requested size.
     */
    override fun newArray(size: Int): Array<out DeleteRequisition?> = arrayOfNulls(size)
}
