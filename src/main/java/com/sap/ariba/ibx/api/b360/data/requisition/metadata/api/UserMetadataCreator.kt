/*
 * Rebuilds a UserMetadata from a parcel. It builds a metadata provider from
 * RequisitionMetadataRegistry.metadataSource under a "metadata" config, wraps it in a reader, and
 * reads the entity through a builder bound to the deliver-to-user entity set.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.filament.utils.EntityParcelReader
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import dataservice.ObjectReader as DataHolder2
import odata.model.ServiceModel

class UserMetadataCreator : Parcelable.Creator<UserMetadata?>
{
    override fun createFromParcel(parcel: Parcel): UserMetadata?
    {
        val registry = RequisitionMetadataRegistry.metadataSource
        val config = MetadataUtils.createConfig(
            registry,
            "metadata"
        )
        config.value = ServiceModel()
        val model = MetadataUtils.setMetadata(
            config,
            registry
        )
        model.provider = config
        val holder = DataHolder2(model)
        // readString yields the one string UserMetadata.writeToParcel wrote, or null, and that
        // value becomes the builder's name.
        val uniqueName = parcel.readString()
        val builder = MetadataUtils.createBuilder(uniqueName)
        builder.name = uniqueName
        builder.required = true
        builder.setEntitySet(EntitySets.deliverToUser)
        builder.type = RequisitionUIServiceEntitySets.deliverToUser
        val str = null
        return EntityParcelReader.readEntity(
            holder, builder, str,
            str
        ) as UserMetadata?
    }

    /**
     * Returns an array of the requested size with all slots null.
     */
    override fun newArray(size: Int): Array<UserMetadata?>
    {
        return arrayOfNulls(size)
    }
}
