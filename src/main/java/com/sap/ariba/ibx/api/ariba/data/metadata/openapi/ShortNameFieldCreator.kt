package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

class ShortNameFieldCreator : Parcelable.Creator<ShortNameField> {
    /**
     * Restores a ShortNameField from the single string its writeToParcel wrote, resolving it
     * against the shortName set and table.
     */
    override fun createFromParcel(parcel: Parcel): ShortNameField? {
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
        element.setEntitySet(EntitySets.shortNameSet)
        element.table = EntityTables.shortName
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as ShortNameField?
    }

    /**
     * Required by Parcelable.Creator. The returned array holds only nulls.
     */
    override fun newArray(size: Int): Array<ShortNameField?> {
        return arrayOfNulls(size)
    }
}
