/*
 * Turns a Parcel written by Packaging.writeToParcel back into a Packaging. It reads the one
 * string, builds a new metadata configuration and ObjectReader over ServiceRegistry.engine, and
 * parses the text against the packaging entity set and table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel
import reader.ObjectReader

class PackagingCreator : Parcelable.Creator<Packaging> {
    override fun createFromParcel(parcel: Parcel): Packaging? {
        val service = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(service, "metadata")
        config.value = ServiceModel()
        val dataProvider = MetadataUtils.setMetadata(config, service)
        dataProvider.provider = config
        val reader = ObjectReader(dataProvider)
        val json = parcel.readString()
        val query = MetadataUtils.createBuilder(json).apply {
            name = json
            enabled = true
            setNamedSet(EntitySets.packagingSet)
            table = EntityTables.packaging
        }
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, query, null, null) as Packaging?
    }

    /**
     * Used by the platform to size arrays of this type; every slot starts as null.
     */
    override fun newArray(size: Int): Array<Packaging?> {
        return arrayOfNulls(size)
    }
}
