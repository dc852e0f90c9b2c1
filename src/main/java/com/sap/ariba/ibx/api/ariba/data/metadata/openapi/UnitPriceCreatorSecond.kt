/*
 * Rebuilds a UserInfo from one JSON string read off a parcel. Per call it builds its own metadata
 * config with a new ServiceModel over the shared ServiceRegistry.engine. It then points a builder
 * at EntitySets.userInfoSet and EdmTypes.userInfo so that EntityParcelReader.readEntity can
 * produce the entity.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import holder.MetadataBuilder as TypedHolder
import odata.model.ServiceModel
import odata.query.NamedElement
import odata.query.ProxyDataProvider

class UnitPriceCreatorSecond : Parcelable.Creator<UserInfo> {
   override fun createFromParcel(parcel: Parcel): UserInfo {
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
      builder.setEntitySet(EntitySets.userInfoSet);
      builder.table = EdmTypes.userInfo;
      // A result of any other class fails the cast with ClassCastException.
      return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, builder, null, null) as UserInfo;
   }

   override fun newArray(size: Int): Array<UserInfo?> {
      return arrayOfNulls(size);
   }
}
