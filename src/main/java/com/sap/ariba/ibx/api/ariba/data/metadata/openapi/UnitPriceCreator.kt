/*
 * Rebuilds a UnitPrice from the single JSON string its writeToParcel wrote. Every call creates its
 * own metadata config, a new ServiceModel and an ObjectReader over the shared
 * ServiceRegistry.engine. It then tags a builder with EntitySets.unitPriceSet and
 * EdmTypes.unitPrice for EntityParcelReader.readEntity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import holder.MetadataBuilder as TypedHolder
import odata.model.ServiceModel
import odata.query.NamedElement
import odata.query.ProxyDataProvider

class UnitPriceCreator : Parcelable.Creator<UnitPrice> {
   override fun createFromParcel(parcel: Parcel): UnitPrice {
      val ref: ServiceModel = ServiceRegistry.engine;
      val config: TypedHolder = MetadataUtils.createConfig(ref, "metadata");
      config.value = ServiceModel();
      val dataProvider: ProxyDataProvider = MetadataUtils.setMetadata(config, ref);
      dataProvider.provider = config;
      val reader: ObjectReader = ObjectReader(dataProvider);
      val json: String? = parcel.readString();
      val builder: NamedElement = MetadataUtils.createBuilder(json);
      builder.name = json;
      builder.enabled = true;
      builder.setEntitySet(EntitySets.unitPriceSet);
      builder.table = EdmTypes.unitPrice;
      return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as UnitPrice;
   }

   /**
    * Returns size empty slots; for example, newArray(2) gives [null, null].
    */
   override fun newArray(size: Int): Array<UnitPrice?> {
      return arrayOfNulls(size);
   }
}
