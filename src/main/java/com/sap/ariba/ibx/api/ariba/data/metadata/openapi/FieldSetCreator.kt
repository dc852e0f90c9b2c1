package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.filament.utils.decodeEntity
import odata.model.ServiceModel
import app.core.DataHolder2

// Parcelable Creator
public class FieldSetCreator : Parcelable.Creator<FieldSet> {
    /**
     * A fresh config with an empty ServiceModel and a new provider are made on every call, then
     * the parcelled JSON is decoded with expand on.
     */
    override fun createFromParcel(parcel: Parcel): FieldSet {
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
        // The request is typed before decoding. A null or non-FieldSet result throws at the cast.
        request.setDataType(EntityKeys.fieldSet)
        request.entityType = EntityTables.requisitionSchema
        return decodeEntity(model, request, null, null) as FieldSet
    }

    override fun newArray(size: Int): Array<FieldSet?> = arrayOfNulls(size)
}
