/*
 * Reads back the single JSON string that SchemaValues.writeToParcel stored and parses it, through
 * an ObjectReader over the service engine, as an entity of the user-info-value set and table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

// Parcelable Creator
public class SchemaValuesCreator : Parcelable.Creator<SchemaValues> {
    override fun createFromParcel(parcel: Parcel): SchemaValues {
        val model = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        // setMetadata builds the provider from config and model, and the next line points the
        // provider back at config before the reader uses it.
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = parcel.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.userInfoValueSet)
        element.table = EntityTables.userInfoValue
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as SchemaValues
    }

    override fun newArray(size: Int): Array<SchemaValues?> = arrayOfNulls(size)
}
