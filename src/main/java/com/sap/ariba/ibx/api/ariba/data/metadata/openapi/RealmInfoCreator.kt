/*
 * Rebuilds a RealmInfo, the alias of RealmInfo2, from the single JSON string its writeToParcel
 * wrote. Each call makes fresh metadata config, a new ServiceModel and an ObjectReader over the
 * shared ServiceRegistry.engine. It then points a builder at EntitySets.realmSet and
 * EdmTypes.realm before readEntity runs.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import holder.MetadataBuilder as TypedHolder
import odata.model.ServiceModel
import odata.query.NamedElement
import odata.query.ProxyDataProvider

class RealmInfoCreator : Parcelable.Creator<RealmInfo> {
   override fun createFromParcel(parcel: Parcel): RealmInfo {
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
      builder.setEntitySet(EntitySets.realmSet);
      builder.table = EdmTypes.realm;
      // Because RealmInfo aliases RealmInfo2, this cast checks for RealmInfo2 and throws
      // ClassCastException otherwise.
      return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as RealmInfo;
   }

   override fun newArray(size: Int): Array<RealmInfo?> {
      return arrayOfNulls(size);
   }
}
