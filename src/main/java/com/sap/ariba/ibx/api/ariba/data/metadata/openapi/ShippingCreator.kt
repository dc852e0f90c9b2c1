/*
 * Rebuilds a SubmittedByField from a parcel. The one string stored there is parsed by
 * EntityParcelReader as an entity of submittedBySet on the submittedBy table. The parse goes
 * through an ObjectReader on a socket whose provider comes from ServiceRegistry.engine under the
 * name "metadata".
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

public class ShippingCreator : Parcelable.Creator<SubmittedByField> {
    // Rebuilds the entity from the JSON string written by writeToParcel
    public override fun createFromParcel(parcel: Parcel): SubmittedByField? {
        val engine: ServiceModel = ServiceRegistry.engine
        val builder: ProviderBuilder = MetadataUtils.createConfig(engine, "metadata")
        builder.value = ServiceModel()
        val socket: ModelSocket = MetadataUtils.setMetadata(builder, engine)
        socket.provider = builder
        val reader: ObjectReader = ObjectReader(socket)
        // A null string, if one was written, becomes a null builder name here rather than an
        // error.
        val name: String? = parcel.readString()
        val entityBuilder: EntityBuilder = MetadataUtils.createBuilder(name)
        entityBuilder.name = name
        entityBuilder.required = true
        entityBuilder.setEntitySet(EntityKeys.submittedBySet)
        entityBuilder.table = EntityTables.submittedBy
        return EntityParcelReader.readEntity(reader, entityBuilder, null, null) as SubmittedByField?
    }

    /**
     * Every slot starts null until the caller fills it.
     */
    public override fun newArray(size: Int): Array<SubmittedByField?> {
        return arrayOfNulls<SubmittedByField>(size)
    }
}
