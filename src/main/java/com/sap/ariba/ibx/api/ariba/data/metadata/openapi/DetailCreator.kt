package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.filament.utils.decodeEntity
import odata.model.ServiceModel
import app.core.DataHolder2

// Parcelable Creator
public class DetailCreator : Parcelable.Creator<Operation> {
    /**
     * Builds its own config over an empty ServiceModel and a new provider on every call, then
     * decodes the JSON read from the parcel.
     */
    override fun createFromParcel(parcel: Parcel): Operation {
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
        // The request is typed before decodeEntity runs. A null or non-Operation result throws at
        // the cast.
        request.setDataType(EntityKeys.operation)
        request.entityType = EntityTables.requisitionState
        return decodeEntity(model, request, null, null) as Operation
    }

    override fun newArray(size: Int): Array<Operation?> = arrayOfNulls(size)
}
