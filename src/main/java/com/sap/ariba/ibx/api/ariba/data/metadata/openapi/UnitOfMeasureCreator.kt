package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

class UnitOfMeasureCreator : Parcelable.Creator<FacetRefinement> {
    /**
     * Rebuilds a FacetRefinement from the parcelled JSON string, reading it against the facet
     * refinement set and table. Each call uses a fresh config and reader.
     */
    override fun createFromParcel(parcel: Parcel): FacetRefinement? {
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
        element.setEntitySet(EntitySets.facetRefinementSet)
        element.table = EntityTables.facetRefinement
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as FacetRefinement?
    }

    override fun newArray(size: Int): Array<FacetRefinement?> {
        return arrayOfNulls(size)
    }
}
