package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader
import odata.model.ServiceModel

/**
 * Produces CatalogFacet instances, keyed on EntitySets.catalogFacetSet and
 * EntityTables.catalogFacet.
 */
class MetadataFieldCreator : Parcelable.Creator<CatalogFacet?> {
  override fun createFromParcel(parcel: Parcel): CatalogFacet? {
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
      element.setEntitySet(EntitySets.catalogFacetSet)
      element.table = EntityTables.catalogFacet
      return com.google.android.filament.utils.a_2.l(reader, element, null, null) as CatalogFacet?
  }

  override fun newArray(size: Int): Array<CatalogFacet?> {
    return arrayOfNulls(size)
  }
}
