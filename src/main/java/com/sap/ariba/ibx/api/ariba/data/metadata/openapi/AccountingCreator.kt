/*
 * Turns a parcel back into a PermissionNameRecord. createFromParcel builds a metadata provider
 * from the shared ServiceRegistry.engine and reads one string from the parcel. It then lets
 * EntityParcelReader parse that string as an entity of the permission set and table, and newArray
 * gives Android a typed array of empty slots.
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

public class AccountingCreator : Parcelable.Creator<PermissionNameRecord> {
    // Rebuilds the entity from the JSON string written by writeToParcel
    public override fun createFromParcel(parcel: Parcel): PermissionNameRecord? {
        val engine: ServiceModel = ServiceRegistry.engine
        val builder: ProviderBuilder = MetadataUtils.createConfig(engine, "metadata")
        builder.value = ServiceModel()
        // The socket is made only after the builder holds a new empty ServiceModel, and it gets
        // that builder as provider before the reader is built on it.
        val socket: ModelSocket = MetadataUtils.setMetadata(builder, engine)
        socket.provider = builder
        val reader: ObjectReader = ObjectReader(socket)
        val name: String? = parcel.readString()
        val entityBuilder: EntityBuilder = MetadataUtils.createBuilder(name)
        entityBuilder.name = name
        entityBuilder.required = true
        entityBuilder.setEntitySet(EntityKeys.permissionSet)
        entityBuilder.table = EntityTables.permission
        return EntityParcelReader.readEntity(reader, entityBuilder, null, null) as PermissionNameRecord?
    }

    public override fun newArray(size: Int): Array<PermissionNameRecord?> {
        return arrayOfNulls<PermissionNameRecord>(size)
    }
}
