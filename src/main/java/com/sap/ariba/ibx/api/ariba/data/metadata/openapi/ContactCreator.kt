/*
 * Parcelable creator for Kit that reads one string from the parcel and parses it with an
 * ObjectReader over the service engine's metadata, as an entity of the kit-detail set and table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

// Parcelable Creator
public class ContactCreator : Parcelable.Creator<Kit> {
    override fun createFromParcel(parcel: Parcel): Kit {
        val model = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        // The parcel's next string serves as both the builder's input and its name.
        val text = parcel.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.kitDetailSet)
        element.table = EntityTables.kitDetail
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as Kit
    }

    /**
     * Android calls this to size arrays of Kit, and every slot starts null.
     */
    override fun newArray(size: Int): Array<Kit?> = arrayOfNulls(size)
}
