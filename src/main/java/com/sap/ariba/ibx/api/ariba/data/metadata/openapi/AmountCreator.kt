/*
 * Rebuilds an Amount from a parcel written by Amount.writeToParcel. Each call creates a new
 * ServiceModel-backed metadata config from ServiceRegistry.engine. It then hands the parceled
 * string to a builder bound to amountSet and the amount table, and casts what readEntity returns.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

class AmountCreator : Parcelable.Creator<Amount> {

    /**
     * The steps run in order: the config gets its ServiceModel before setMetadata uses it, and the
     * context gets its provider before the ObjectReader is made from it. If the result is not an
     * Amount, the cast throws ClassCastException.
     */
    override fun createFromParcel(source: Parcel): Amount {
        val model = ServiceRegistry.engine
        val dataSource = MetadataUtils.createConfig(model, "metadata")
        dataSource.value = ServiceModel()
        val context = MetadataUtils.setMetadata(dataSource, model)
        context.provider = dataSource
        val reader = ObjectReader(context)
        val name = source.readString()
        val builder = MetadataUtils.createBuilder(name)
        // The same parceled string is passed to createBuilder and also stored as the builder's
        // name. Setting generated to true matches Amount.isGenerated().
        builder.name = name
        builder.generated = true
        builder.setKeys(EntitySets.amountSet)
        builder.table = EntityTables.amount
        // Rebuilds the entity from the string written by writeToParcel
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as Amount
    }

    /**
     * Returns an array of the requested size filled with nulls, as Parcelable.Creator requires. A
     * negative size throws.
     */
    override fun newArray(size: Int): Array<out Amount?> = arrayOfNulls(size)
}
