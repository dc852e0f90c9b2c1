package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.filament.utils.decodeEntity
import odata.model.ServiceModel
import app.core.DataHolder2

// Parcelable Creator
public class FieldCreator : Parcelable.Creator<AccountingDetailFields> {
    /**
     * Every call builds a new config over an empty ServiceModel plus a new provider, then decodes
     * the parcelled JSON string with expand enabled.
     */
    override fun createFromParcel(parcel: Parcel): AccountingDetailFields {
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
        // The type is set before decoding. A result that is null or not an AccountingDetailFields
        // makes the cast throw.
        request.setDataType(EntityKeys.accountingDetailFields)
        request.entityType = EntityTables.accountingDetailFields
        return decodeEntity(model, request, null, null) as AccountingDetailFields
    }

    override fun newArray(size: Int): Array<AccountingDetailFields?> = arrayOfNulls(size)
}
