/*
 * Rebuilds a SubmitRequisition from a parcel by reading the single JSON string its writeToParcel
 * stored. EntityParcelReader parses it as an entity of submitRequisitionSet on the
 * submitRequisition table. Each call makes a new provider from ServiceRegistry.engine and attaches
 * it to a socket before the ObjectReader is built on that socket.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.filament.utils.EntityParcelReader
import core.ObjectReader
import odata.model.ServiceModel
import odata.EntityBuilder
import odata.ModelSocket
import provider.ProviderBuilder

public class SubmitRequisitionCreator : Parcelable.Creator<SubmitRequisition> {
    // Rebuilds the entity from the JSON string written by writeToParcel
    public override fun createFromParcel(parcel: Parcel): SubmitRequisition? {
        val engine: ServiceModel = ServiceRegistry.engine
        val builder: ProviderBuilder = MetadataUtils.createConfig(engine, "metadata")
        builder.value = ServiceModel()
        val socket: ModelSocket = MetadataUtils.setMetadata(builder, engine)
        socket.provider = builder
        val reader: ObjectReader = ObjectReader(socket)
        val name: String? = parcel.readString()
        val entityBuilder: EntityBuilder = MetadataUtils.createBuilder(name)
        entityBuilder.name = name
        entityBuilder.required = true
        entityBuilder.setEntitySet(EntityKeys.submitRequisitionSet)
        entityBuilder.table = EntityTables.submitRequisition
        // The nullable cast passes a null result through; a non-null result that is not a
        // SubmitRequisition throws ClassCastException.
        return EntityParcelReader.readEntity(reader, entityBuilder, null, null) as SubmitRequisition?
    }

    public override fun newArray(size: Int): Array<SubmitRequisition?> {
        return arrayOfNulls<SubmitRequisition>(size)
    }
}
