/*
 * Rebuilds a Percentage from a parcel. It reads the one JSON string Percentage.writeToParcel
 * writes and parses it with EntityParcelReader as an entity of percentageSet on the percentage
 * table. The read goes through an ObjectReader over a metadata socket prepared from
 * ServiceRegistry.engine.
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

public class PercentageCreator : Parcelable.Creator<Percentage> {
    // Rebuilds the entity from the JSON string written by writeToParcel
    public override fun createFromParcel(parcel: Parcel): Percentage? {
        val engine: ServiceModel = ServiceRegistry.engine
        val builder: ProviderBuilder = MetadataUtils.createConfig(engine, "metadata")
        builder.value = ServiceModel()
        val socket: ModelSocket = MetadataUtils.setMetadata(builder, engine)
        socket.provider = builder
        val reader: ObjectReader = ObjectReader(socket)
        val name: String? = parcel.readString()
        val entityBuilder: EntityBuilder = MetadataUtils.createBuilder(name)
        entityBuilder.name = name
        // The set and table are fixed for this creator; only the name varies with the parcel.
        entityBuilder.required = true
        entityBuilder.setEntitySet(EntityKeys.percentageSet)
        entityBuilder.table = EntityTables.percentage
        return EntityParcelReader.readEntity(reader, entityBuilder, null, null) as Percentage?
    }

    /**
     * Part of the Parcelable.Creator contract; a negative size throws.
     */
    public override fun newArray(size: Int): Array<Percentage?> {
        return arrayOfNulls<Percentage>(size)
    }
}
