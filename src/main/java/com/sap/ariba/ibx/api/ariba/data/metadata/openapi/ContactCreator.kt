package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.filament.utils.decodeEntity
import odata.model.ServiceModel
import app.core.DataHolder2

// Parcelable Creator
public class ContactCreator : Parcelable.Creator<Kit> {
    /**
     * A new provider with an empty ServiceModel is made for each call, then the parcelled JSON
     * string is decoded with expand enabled.
     */
    override fun createFromParcel(parcel: Parcel): Kit {
        val serviceSchema = ServiceRegistry.engine
        // The configuration gets a new, empty service model
        val providerConfig =
            createConfig(serviceSchema, "metadata").also { it.metadata = ServiceModel() }
        val provider = setMetadata(providerConfig, serviceSchema)
        provider.config = providerConfig
        val model = DataHolder2(provider)
        val json = parcel.readString()
        val request = createBuilder(json)
        request.source = json
        request.expand = true
        // Both types are set before decoding. A result that is null or not a Kit makes the cast
        // throw.
        request.setDataType(EntityKeys.kit)
        request.entityType = EntityTables.kitDetail
        return decodeEntity(model, request, null, null) as Kit
    }

    override fun newArray(size: Int): Array<Kit?> = arrayOfNulls(size)
}
