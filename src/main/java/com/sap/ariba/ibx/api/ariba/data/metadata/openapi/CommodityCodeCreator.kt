package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.filament.utils.decodeEntity
import odata.model.ServiceModel
import app.core.DataHolder2

// Parcelable Creator
public class CommodityCodeCreator : Parcelable.Creator<CommodityCode> {
    /**
     * Every unparcel creates its own config with an empty ServiceModel and its own provider, then
     * decodes the parcelled JSON string with expand on.
     */
    override fun createFromParcel(parcel: Parcel): CommodityCode {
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
        // Both the data type and the entity type are set before decoding. A null or
        // non-CommodityCode result makes the cast throw.
        request.setDataType(EntityKeys.commonCommodityCode)
        request.entityType = EntityTables.commonCommodityCode
        return decodeEntity(model, request, null, null) as CommodityCode
    }

    override fun newArray(size: Int): Array<CommodityCode?> = arrayOfNulls(size)
}
