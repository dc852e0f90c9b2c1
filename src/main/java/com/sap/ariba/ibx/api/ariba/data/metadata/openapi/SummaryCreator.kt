package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.filament.utils.decodeEntity
import odata.model.ServiceModel
import app.core.DataHolder2

// Parcelable Creator
public class SummaryCreator : Parcelable.Creator<CompanyCode> {
    /**
     * Each unparcel creates a separate provider over a fresh, empty ServiceModel and decodes the
     * JSON string from the parcel, with expand on.
     */
    override fun createFromParcel(parcel: Parcel): CompanyCode {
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
        // The request is typed before decoding. A null or non-CompanyCode result throws at the
        // cast.
        request.setDataType(EntityKeys.companyCode)
        request.entityType = EntityTables.companyCode
        return decodeEntity(model, request, null, null) as CompanyCode
    }

    override fun newArray(size: Int): Array<CompanyCode?> = arrayOfNulls(size)
}
