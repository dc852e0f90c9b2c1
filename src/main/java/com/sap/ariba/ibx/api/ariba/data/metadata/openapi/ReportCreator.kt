/*
 * Parcelable creator for VersionNumber: one string is read from the parcel and parsed as an entity
 * of the version-number set and table by an ObjectReader built over the service engine and a new
 * ServiceModel.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

// Parcelable Creator
public class ReportCreator : Parcelable.Creator<VersionNumber> {
    override fun createFromParcel(parcel: Parcel): VersionNumber {
        val model = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        // Android's readString may return null, and that value goes on into createBuilder and
        // element.name unchanged.
        val text = parcel.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.versionNumberSet)
        element.table = EntityTables.versionNumber
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as VersionNumber
    }

    override fun newArray(size: Int): Array<VersionNumber?> = arrayOfNulls(size)
}
