package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

class ClassNameFieldCreator : Parcelable.Creator<ClassNameField> {
    /**
     * The set and table chosen here match the table ClassNameField registers its properties on.
     */
    override fun createFromParcel(parcel: Parcel): ClassNameField? {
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
        element.setEntitySet(EntitySets.nonCatalogRequisitionValueSet)
        element.table = EntityTables.nonCatalogRequisitionValue
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as ClassNameField?
    }

    override fun newArray(size: Int): Array<ClassNameField?> {
        return arrayOfNulls(size)
    }
}
