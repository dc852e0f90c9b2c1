package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

class SchemaValuesCreator2: Parcelable.Creator<SchemaValues2> {
    /**
     * Creates SchemaValues2 from the requisitionValueSet set and the requisitionValue type, which
     * is the table SchemaValues2 declares its properties on. A result of another class fails the
     * cast.
     */
    override fun createFromParcel(parcel: Parcel): SchemaValues2 {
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
        element.setEntitySet(EntitySets.requisitionValueSet)
        element.table = EntityTables.requisitionValue
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as SchemaValues2
    }
    override fun newArray(size: Int) = arrayOfNulls<SchemaValues2>(size)
}
