/*
 * Turns the JSON string written by AccountingSummaryFields.writeToParcel back into an entity. It
 * assembles a reader from ServiceRegistry.engine and a "metadata" configuration, aims a builder at
 * the accounting-summary entity set and type, and hands both to EntityParcelReader.readEntity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel
import reader.ObjectReader

class AccountingSummaryFieldsCreator: Parcelable.Creator<AccountingSummaryFields> {
    override fun createFromParcel(parcel: Parcel): AccountingSummaryFields {
        // The whole reader setup is rebuilt on every call, and nothing is kept between parcels.
        val model = ServiceRegistry.engine
        val config = createConfig(model, "metadata")
        config.conversionProvider = ServiceModel()
        val provider = setMetadata(config, model)
        provider.provider = config
        val objectReader = ObjectReader(provider)
        // The parcel must hold exactly the one string the writer produced, at the current
        // position.
        val input = parcel.readString()
        val builder = createBuilder(input)
        builder.name = input
        builder.hasStream = true
        builder.setEntitySet(entitySets.accountingSummaryFieldsSet)
        builder.entityType = entityTables.accountingSummaryFields
        val adapter = com.google.android.filament.utils.EntityParcelReader.readEntity(objectReader, builder, null, null)
        // The as cast throws if the parsed entity is not an AccountingSummaryFields.
        return adapter as AccountingSummaryFields
    }
    /**
     * Array factory for the Parcelable.Creator contract, filled with nulls.
     */
    override fun newArray(size: Int) = arrayOfNulls<AccountingSummaryFields>(size)
}
