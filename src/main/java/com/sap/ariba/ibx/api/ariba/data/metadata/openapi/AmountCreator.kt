package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

/**
 * Restores an Amount from its one parcelled string, using amountSet and the amount table, where
 * Amount registers its eight properties.
 */
class AmountCreator : Parcelable.Creator<Amount> {

    override fun createFromParcel(source: Parcel): Amount {
        val model = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = source.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.amountSet)
        element.table = EntityTables.amount
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as Amount
    }

    override fun newArray(size: Int): Array<out Amount?> = arrayOfNulls(size)
}
