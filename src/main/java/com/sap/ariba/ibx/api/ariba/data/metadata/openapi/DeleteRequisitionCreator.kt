package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

/**
 * Rebuilds a DeleteRequisition. The deleteRequisition table here is the one DeleteRequisition
 * registers DeleteRequisitionId and UniqueName on.
 */
class DeleteRequisitionCreator : Parcelable.Creator<DeleteRequisition> {

    override fun createFromParcel(source: Parcel): DeleteRequisition {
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
        element.setEntitySet(EntitySets.deleteRequisitionSet)
        element.table = EntityTables.deleteRequisition
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as DeleteRequisition
    }

    override fun newArray(size: Int): Array<out DeleteRequisition?> = arrayOfNulls(size)
}
