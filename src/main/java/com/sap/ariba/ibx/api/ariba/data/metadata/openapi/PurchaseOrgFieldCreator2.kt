package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

/** Rebuilds a PurchaseOrgField2 entity from the JSON string its writeToParcel stores. */
class PurchaseOrgFieldCreator2: Parcelable.Creator<PurchaseOrgField2> {
    /**
     * Reads back the one string that PurchaseOrgField2.writeToParcel writes. Reads and writes must
     * stay one to one and in the same order.
     */
    override fun createFromParcel(parcel: Parcel): PurchaseOrgField2? {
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
        element.setEntitySet(EntitySets.purchaseOrgSet)
        element.table = EntityTables.purchaseOrg
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as PurchaseOrgField2?
    }

    override fun newArray(size: Int): Array<PurchaseOrgField2?> {
        return arrayOfNulls(size)
    }
}
