/*
 * Rebuilds a LineItemOrder from one JSON string read off a parcel. Like the other creators, it
 * makes fresh metadata config and an ObjectReader per call over ServiceRegistry.engine. It tags
 * the builder with EntitySets.internalOrderSet and EdmTypes.internalOrder before
 * EntityParcelReader.readEntity produces the entity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import holder.MetadataBuilder as TypedHolder
import odata.model.ServiceModel
import odata.query.NamedElement
import odata.query.ProxyDataProvider

class ImageItemCreatorSecond : Parcelable.Creator<LineItemOrder> {
   override fun createFromParcel(parcel: Parcel): LineItemOrder {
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
      builder.setEntitySet(EntitySets.internalOrderSet);
      builder.table = EdmTypes.internalOrder;
      return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as LineItemOrder;
   }

   /**
    * Follows the Parcelable.Creator contract: newArray(3) gives an array of three nulls for the
    * parcel to fill.
    */
   override fun newArray(size: Int): Array<LineItemOrder?> {
      return arrayOfNulls(size);
   }
}
