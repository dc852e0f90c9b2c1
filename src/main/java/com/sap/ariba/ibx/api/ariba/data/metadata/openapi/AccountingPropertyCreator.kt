/*
 * Rebuilds an AccountingProperty from the JSON string that its writeToParcel wrote. Each call
 * builds a fresh reader setup from ServiceRegistry.engine, points a builder at the accounting
 * property entity set and type, and lets EntityParcelReader.readEntity parse the text into an
 * entity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel
import reader.ObjectReader

class AccountingPropertyCreator: Parcelable.Creator<AccountingProperty> {
    override fun createFromParcel(parcel: Parcel): AccountingProperty {
        // Nothing is cached: the configuration, provider and reader are created anew for every
        // parcel.
        val model = ServiceRegistry.engine
        val config = createConfig(model, "metadata")
        config.conversionProvider = ServiceModel()
        val provider = setMetadata(config, model)
        provider.provider = config
        val objectReader = ObjectReader(provider)
        // Reads the single string writeToParcel wrote, so the parcel must be positioned at it.
        val input = parcel.readString()
        val builder = createBuilder(input)
        builder.name = input
        builder.hasStream = true
        builder.setEntitySet(entitySets.accountingPropertySet)
        builder.entityType = entityTables.accountingProperty
        val adapter = com.google.android.filament.utils.EntityParcelReader.readEntity(objectReader, builder, null, null)
        // The as cast throws if readEntity returns anything other than an AccountingProperty.
        return adapter as AccountingProperty
    }
    /**
     * Required by Parcelable.Creator, and every slot starts as null.
     */
    override fun newArray(size: Int) = arrayOfNulls<AccountingProperty>(size)
}
