/*
 * Recreates an Attachment from a Parcel by reading one JSON string and parsing it against
 * attachmentsSet and the attachments table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel
import reader.ObjectReader

class SplitAccountingCreator : Parcelable.Creator<Attachment> {
    override fun createFromParcel(parcel: Parcel): Attachment? {
        val service = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(service, "metadata")
        config.value = ServiceModel()
        val dataProvider = MetadataUtils.setMetadata(config, service)
        // The data provider is given the same config that was passed to setMetadata, before the
        // ObjectReader is created over it.
        dataProvider.provider = config
        val reader = ObjectReader(dataProvider)
        val json = parcel.readString()
        val query = MetadataUtils.createBuilder(json).apply {
            name = json
            enabled = true
            setNamedSet(EntitySets.attachmentsSet)
            table = EntityTables.attachments
        }
        // Returns null when readEntity does; another entity type throws ClassCastException.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, query, null, null) as Attachment?
    }

    override fun newArray(size: Int): Array<Attachment?> {
        return arrayOfNulls(size)
    }
}
