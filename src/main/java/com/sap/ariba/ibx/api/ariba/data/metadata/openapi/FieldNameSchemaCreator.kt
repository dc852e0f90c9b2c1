package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import dataservice.ObjectReader
import odata.model.ServiceModel

/**
 * Inverse of FieldNameSchema.writeToParcel: one string written there, one string read here.
 */
class FieldNameSchemaCreator : Parcelable.Creator<FieldNameSchema?> {
  override fun createFromParcel(parcel: Parcel): FieldNameSchema? {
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
      element.setEntitySet(EntitySets.fieldNameSet)
      element.table = EntityTables.fieldName
      return com.google.android.filament.utils.a_2.l(reader, element, null, null) as FieldNameSchema?
  }

  /**
   * Every slot starts as null, as the Parcelable.Creator contract expects.
   */
  override fun newArray(size: Int): Array<FieldNameSchema?> {
    return arrayOfNulls(size)
  }
}
