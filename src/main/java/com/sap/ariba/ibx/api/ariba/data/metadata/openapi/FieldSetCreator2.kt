package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/**
 * Unparcels a FieldSet2 from one string, bound to the schema entity set and type regardless of the
 * type the parcelled object was built with.
 */
class FieldSetCreator2 : Parcelable.Creator<FieldSet2> {
    override fun createFromParcel(parcel: Parcel): FieldSet2? {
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
        element.setEntitySet(EntitySets.schemaSet)
        element.table = EntityTables.schema
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as FieldSet2?
    }

    /**
     * Slots start null, as Parcelable.Creator expects the parcel to fill them.
     */
    override fun newArray(size: Int): Array<FieldSet2?> {
        return arrayOfNulls(size)
    }
}
