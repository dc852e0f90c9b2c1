package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.filament.utils.decodeEntity
import odata.model.ServiceModel
import app.core.DataHolder2

// Parcelable Creator
public class AccountingFieldCreator : Parcelable.Creator<AccountingField> {
    /**
     * Each call builds a new provider over a fresh, empty ServiceModel instead of sharing one. It
     * then decodes the JSON string read from the parcel, with expand enabled.
     */
    override fun createFromParcel(parcel: Parcel): AccountingField {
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
        // If decodeEntity returns null or any other type, the cast below throws instead of
        // returning it.
        request.setDataType(EntityKeys.accountingCategory)
        request.entityType = EntityTables.accountingCategory
        return decodeEntity(model, request, null, null) as AccountingField
    }

    override fun newArray(size: Int): Array<AccountingField?> = arrayOfNulls(size)
}
