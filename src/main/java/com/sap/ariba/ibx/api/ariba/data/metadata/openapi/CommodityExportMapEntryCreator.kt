/*
 * Reads a CommodityExportMapEntry from the parcel string written by its writeToParcel. It builds a
 * metadata builder and data provider over ServiceMetadata.model, binds a request to the entry set
 * and type, and lets readEntity parse the JSON.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

public class CommodityExportMapEntryCreator : Parcelable.Creator<CommodityExportMapEntry> 
{
	override public fun createFromParcel(source: Parcel): CommodityExportMapEntry 
    {
        val model: ServiceModel = ServiceMetadata.model
        val builder = MetadataUtils.createConfig(model, "metadata")
        builder.value = ServiceModel()
        val dataProvider = MetadataUtils.setMetadata(builder, model)
        dataProvider.provider = builder
        // The reader sees the shared model through the data provider, whose provider is the
        // builder that setMetadata filled.
        val reader = ObjectReader(dataProvider)

        val text = source.readString()!!
        val request = MetadataUtils.createBuilder(text)
        request.name = text
        request.resolved = true
        request.setEntitySet(EntitySets.commodityExportMapEntrySet)
        request.entityType = EntityTables.commodityExportMapEntry

        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, request, null, null) as CommodityExportMapEntry
	}

    override public fun newArray(size: Int): Array<CommodityExportMapEntry?> 
    {
        return kotlin.arrayOfNulls(size)
    }
}
