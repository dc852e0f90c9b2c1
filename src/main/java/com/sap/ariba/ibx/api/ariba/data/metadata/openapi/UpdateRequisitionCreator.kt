/*
 * Rebuilds an UpdateRequisition from the single JSON string its writeToParcel wrote. Each call
 * makes fresh metadata config, a new ServiceModel and an ObjectReader over the shared
 * ServiceRegistry.engine. It then points a builder at EntitySets.updateRequisitionSet and
 * EdmTypes.updateRequisition before EntityParcelReader.readEntity runs.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import holder.MetadataBuilder as TypedHolder
import odata.model.ServiceModel
import odata.query.NamedElement
import odata.query.ProxyDataProvider

class UpdateRequisitionCreator : Parcelable.Creator<UpdateRequisition> {
   override fun createFromParcel(parcel: Parcel): UpdateRequisition {
      val ref: ServiceModel = ServiceRegistry.engine;
      val config: TypedHolder = MetadataUtils.createConfig(ref, "metadata");
      config.value = ServiceModel();
      val dataProvider: ProxyDataProvider = MetadataUtils.setMetadata(config, ref);
      dataProvider.provider = config;
      // Both config.value and dataProvider.provider are set before the ObjectReader is built over
      // the provider, and the parcel is read only after that.
      val reader: ObjectReader = ObjectReader(dataProvider);
      val json: String? = parcel.readString();
      val builder: NamedElement = MetadataUtils.createBuilder(json);
      builder.name = json;
      builder.enabled = true;
      builder.setEntitySet(EntitySets.updateRequisitionSet);
      builder.table = EdmTypes.updateRequisition;
      return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as UpdateRequisition;
   }

   override fun newArray(size: Int): Array<UpdateRequisition?> {
      return arrayOfNulls(size);
   }
}
