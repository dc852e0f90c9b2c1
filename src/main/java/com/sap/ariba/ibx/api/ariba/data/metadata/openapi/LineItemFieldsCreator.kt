package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Rebuilds LineItemFields from the one string written by LineItemFields.writeToParcel, using the
 * lineItemFields set and type.
 */
class LineItemFieldsCreator : Parcelable.Creator<LineItemFields> {
    override fun createFromParcel(parcel: Parcel): LineItemFields? {
        val model = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = parcel.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.lineItemFieldsSet)
        element.table = EntityTables.lineItemFields
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as LineItemFields?
    }

    override fun newArray(size: Int): Array<LineItemFields?> {
        return arrayOfNulls(size)
    }
}
