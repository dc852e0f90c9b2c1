package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.filament.utils.decodeEntity
import odata.model.ServiceModel
import app.core.DataHolder2

// Parcelable Creator
public class SchemaKeyCreator : Parcelable.Creator<SchemaKey> {
    /**
     * Builds a separate provider over an empty ServiceModel for each call, then decodes the JSON
     * string read from the parcel, with expand enabled.
     */
    override fun createFromParcel(parcel: Parcel): SchemaKey {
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
        // The type must be set before decodeEntity runs. A result that is null or not a SchemaKey
        // makes the cast throw.
        request.setDataType(EntityKeys.schemaKey)
        request.entityType = EntityTables.key
        return decodeEntity(model, request, null, null) as SchemaKey
    }

    override fun newArray(size: Int): Array<SchemaKey?> = arrayOfNulls(size)
}
