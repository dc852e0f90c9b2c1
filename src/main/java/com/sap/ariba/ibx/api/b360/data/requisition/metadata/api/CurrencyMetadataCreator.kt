package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

/**
 * Rebuilds a CurrencyMetadata from a parcel that holds one string.
 */
class CurrencyMetadataCreator : Parcelable.Creator<CurrencyMetadata?>
{
    override fun createFromParcel(parcel: Parcel): CurrencyMetadata? {
        val model = RequisitionMetadataRegistry.metadata
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = parcel.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.currencies)
        element.table = RequisitionUIServiceEntitySets.currencies
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as CurrencyMetadata?
    }

    /**
     * Slots start as null, and the element type allows that.
     */
    override fun newArray(size: Int): Array<CurrencyMetadata?>
    {
        return arrayOfNulls(size)
    }
}
