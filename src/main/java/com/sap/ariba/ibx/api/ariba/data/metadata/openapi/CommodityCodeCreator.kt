/*
 * Turns the JSON string written by CommodityCode.writeToParcel back into a CommodityCode, reading
 * it through an ObjectReader set up over the service engine as an entity of the common
 * commodity-code set and table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

// Parcelable Creator
public class CommodityCodeCreator : Parcelable.Creator<CommodityCode> {
    override fun createFromParcel(parcel: Parcel): CommodityCode {
        val model = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        // Links the provider back to the config it was built from before the ObjectReader is made
        // over it.
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = parcel.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.commonCommodityCodeSet)
        element.table = EntityTables.commonCommodityCode
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as CommodityCode
    }

    override fun newArray(size: Int): Array<CommodityCode?> = arrayOfNulls(size)
}
