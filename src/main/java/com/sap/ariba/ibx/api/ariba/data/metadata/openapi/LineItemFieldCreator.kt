/*
 * Rebuilds a LineItemField from the single JSON string its writeToParcel wrote. Each call makes
 * fresh metadata config, a new ServiceModel and an ObjectReader over the shared
 * ServiceRegistry.engine. It then sets up a builder whose result EntityParcelReader.readEntity
 * returns, cast to LineItemField.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import holder.MetadataBuilder as TypedHolder
import odata.model.ServiceModel
import odata.query.NamedElement
import odata.query.ProxyDataProvider

class LineItemFieldCreator : Parcelable.Creator<LineItemField> {
   override fun createFromParcel(parcel: Parcel): LineItemField {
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
      // The entity set and the table both use the rangeNumberInCollection names, matching the
      // table that LineItemField's init reads from.
      builder.setEntitySet(EntitySets.rangeNumberInCollectionSet);
      builder.table = EdmTypes.rangeNumberInCollection;
      return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as LineItemField;
   }

   override fun newArray(size: Int): Array<LineItemField?> {
      return arrayOfNulls(size);
   }
}
