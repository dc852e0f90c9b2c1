/*
 * Parcelable creator for CompanyCode that reads one string from the parcel and parses it with an
 * ObjectReader over ServiceRegistry.engine, as an entity of the company-code set and table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

// Parcelable Creator
public class SummaryCreator : Parcelable.Creator<CompanyCode> {
    override fun createFromParcel(parcel: Parcel): CompanyCode {
        // Each call builds its own config, provider and reader.
        val model = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = parcel.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.companyCodeSet)
        element.table = EntityTables.companyCode
        // The cast throws if the reader returns null or an entity that is not a CompanyCode.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as CompanyCode
    }

    override fun newArray(size: Int): Array<CompanyCode?> = arrayOfNulls(size)
}
