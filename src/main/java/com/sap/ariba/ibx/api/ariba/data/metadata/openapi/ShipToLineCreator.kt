package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanBePrivate", "unused")
public class ShipToLineCreator : Parcelable.Creator<ShipToLine> {
    /**
     * Each call builds its own configuration, provider and cache, so separate parcels share no
     * state.
     */
    override fun createFromParcel(parcel: Parcel): ShipToLine {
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
        element.setEntitySet(EntitySets.shipToLineSet)
        element.table = EntityTables.shipToLine
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as ShipToLine
    }

    /**
     * Slots start as null; a negative size throws NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<ShipToLine?> {
        return kotlin.arrayOfNulls<ShipToLine>(size)
    }
}
