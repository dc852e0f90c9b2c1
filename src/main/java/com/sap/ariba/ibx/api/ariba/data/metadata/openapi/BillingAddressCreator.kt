/*
 * Rebuilds a BillingAddress from a parcel by reading its one JSON string and handing it to
 * EntityParcelReader. The EntityBuilder is bound to the billing address set and table, and the
 * read goes through a metadata provider derived from ServiceRegistry.engine.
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

public class BillingAddressCreator : Parcelable.Creator<BillingAddress> {
    // Rebuilds the entity from the JSON string written by writeToParcel
    public override fun createFromParcel(parcel: Parcel): BillingAddress? {
        val engine: ServiceModel = ServiceRegistry.engine
        val builder: ProviderBuilder = MetadataUtils.createConfig(engine, "metadata")
        // Each call gets its own builder and a new empty ServiceModel before setMetadata is
        // called.
        builder.value = ServiceModel()
        val socket: ModelSocket = MetadataUtils.setMetadata(builder, engine)
        socket.provider = builder
        val reader: ObjectReader = ObjectReader(socket)
        val name: String? = parcel.readString()
        val entityBuilder: EntityBuilder = MetadataUtils.createBuilder(name)
        entityBuilder.name = name
        entityBuilder.required = true
        entityBuilder.setEntitySet(EntityKeys.billingAddressSet)
        entityBuilder.table = EntityTables.billingAddress
        return EntityParcelReader.readEntity(reader, entityBuilder, null, null) as BillingAddress?
    }

    /**
     * For size 3 this returns [null, null, null]; the caller fills the slots.
     */
    public override fun newArray(size: Int): Array<BillingAddress?> {
        return arrayOfNulls<BillingAddress>(size)
    }
}
