package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

/**
 * Counterpart of SchemaValueSet.writeToParcel, tied to schemaValuesSet and the schemaValues table.
 */
class SchemaValueSetCreator : Parcelable.Creator<SchemaValueSet> {

  override fun createFromParcel(source: Parcel): SchemaValueSet {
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
      element.setEntitySet(EntitySets.schemaValuesSet)
      element.table = EntityTables.schemaValues
      return com.google.android.filament.utils.a_2.l(reader, element, null, null) as SchemaValueSet
  }

  override fun newArray(size: Int): Array<out SchemaValueSet?> = arrayOfNulls(size)
}
