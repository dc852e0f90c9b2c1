package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

/**
 * Creator for ApprovalGroup. It reads one string and binds it to approvalGroupSet and the
 * approvalGroup table.
 */
class MetadataItemCreator : Parcelable.Creator<ApprovalGroup> {

  override fun createFromParcel(source: Parcel): ApprovalGroup {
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
      element.setEntitySet(EntitySets.approvalGroupSet)
      element.table = EntityTables.approvalGroup
      return com.google.android.filament.utils.a_2.l(reader, element, null, null) as ApprovalGroup
  }

  /**
   * Returns nulls only; the framework fills the slots.
   */
  override fun newArray(size: Int): Array<out ApprovalGroup?> = arrayOfNulls(size)
}
