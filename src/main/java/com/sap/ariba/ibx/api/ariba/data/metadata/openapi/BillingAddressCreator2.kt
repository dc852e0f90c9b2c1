/*
 * Rebuilds an AccountingDetailField from one parcelled JSON string. It sets up a fresh reader from
 * ServiceRegistry.engine, configures the builder with the custom field entity set and the
 * customField entity type, and parses the text with EntityParcelReader.readEntity before casting
 * the result.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel
import reader.ObjectReader

class BillingAddressCreator2: Parcelable.Creator<AccountingDetailField> {
    override fun createFromParcel(parcel: Parcel): AccountingDetailField {
        // A new configuration, provider and ObjectReader are created for each call.
        val model = ServiceRegistry.engine
        val config = createConfig(model, "metadata")
        config.conversionProvider = ServiceModel()
        val provider = setMetadata(config, model)
        provider.provider = config
        val objectReader = ObjectReader(provider)
        // Reads one string, so the parcel must be positioned at the text its writer produced.
        val input = parcel.readString()
        val builder = createBuilder(input)
        builder.name = input
        builder.hasStream = true
        builder.setEntitySet(entitySets.customFieldSet)
        builder.entityType = entityTables.customField
        val adapter = com.google.android.filament.utils.EntityParcelReader.readEntity(objectReader, builder, null, null)
        // The as cast throws unless readEntity returns an AccountingDetailField.
        return adapter as AccountingDetailField
    }
    /**
     * Returns a null-filled array, as Parcelable.Creator requires.
     */
    override fun newArray(size: Int) = arrayOfNulls<AccountingDetailField>(size)
}
