package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.filament.utils.decodeEntity
import odata.model.ServiceModel
import app.core.DataHolder2

// Parcelable Creator
public class SchemaValuesCreator : Parcelable.Creator<SchemaValues> {
    /**
     * Each call gets its own provider built over an empty ServiceModel. The JSON string from the
     * parcel is then decoded with expand enabled.
     */
    override fun createFromParcel(parcel: Parcel): SchemaValues {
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
        // Data type and entity type are both set before decoding. If the result is null or not a
        // SchemaValues, the cast throws.
        request.setDataType(EntityKeys.userInfoValue)
        request.entityType = EntityTables.userInfoValue
        return decodeEntity(model, request, null, null) as SchemaValues
    }

    override fun newArray(size: Int): Array<SchemaValues?> = arrayOfNulls(size)
}
