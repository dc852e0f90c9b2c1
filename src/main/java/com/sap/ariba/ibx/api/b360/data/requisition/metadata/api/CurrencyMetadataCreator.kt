/*
 * Turns the string in a parcel back into a CurrencyMetadata. It sets up a metadata provider from
 * RequisitionMetadataRegistry.metadataSource, wraps it in a reader, and lets EntityParcelReader
 * fill a builder bound to the currencies entity set.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.filament.utils.EntityParcelReader
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import dataservice.ObjectReader as DataHolder2
import odata.model.ServiceModel

class CurrencyMetadataCreator : Parcelable.Creator<CurrencyMetadata?>
{
    override fun createFromParcel(parcel: Parcel): CurrencyMetadata?
    {
        val source = RequisitionMetadataRegistry.metadataSource
        val config = MetadataUtils.createConfig(source, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, source)
        provider.provider = config
        val holder = DataHolder2(provider)
        val uniqueName = parcel.readString()
        val builder = MetadataUtils.createBuilder(uniqueName)
        builder.name = uniqueName
        builder.required = true
        builder.setEntitySet(EntitySets.currencies)
        builder.type = RequisitionUIServiceEntitySets.currencies
        val createString = null
        // The cast lets a null result through, but throws ClassCastException if readEntity returns
        // any other type.
        return EntityParcelReader.readEntity(
            holder,
            builder,
            createString,
            createString
        ) as CurrencyMetadata?
    }

    /**
     * Returns an array of the given size in which every slot is null.
     */
    override fun newArray(size: Int): Array<CurrencyMetadata?>
    {
        return arrayOfNulls(size)
    }
}
