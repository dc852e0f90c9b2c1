package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.filament.utils.decodeEntity
import odata.model.ServiceModel
import app.core.DataHolder2

// Parcelable Creator
public class ReportCreator : Parcelable.Creator<VersionNumber> {
    /**
     * Each call gets a fresh provider over an empty ServiceModel, then decodes the parcelled JSON
     * string with expand enabled.
     */
    override fun createFromParcel(parcel: Parcel): VersionNumber {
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
        // Data type and entity type are set before decoding. If the result is null or not a
        // VersionNumber, the cast throws.
        request.setDataType(EntityKeys.versionNumber)
        request.entityType = EntityTables.versionNumber
        return decodeEntity(model, request, null, null) as VersionNumber
    }

    override fun newArray(size: Int): Array<VersionNumber?> = arrayOfNulls(size)
}
