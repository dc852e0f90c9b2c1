/*
 * Rebuilds a DeliveryAddress from the single string a Parcel carries. Each call builds a fresh
 * reading context from RequisitionMetadataRegistry.metadata and then hands the text to
 * EntityParcelReader.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel
import odata.query.EntitySet

public class DeliveryAddressCreator : Parcelable.Creator<DeliveryAddress> {
	override fun createFromParcel(`in`: Parcel): DeliveryAddress {
		val model = RequisitionMetadataRegistry.metadata
		val config = MetadataUtils.createConfig(model, "metadata")
		config.value = ServiceModel()
		// The provider comes from setMetadata and is then given the same config, so config and
		// provider refer to each other before the ObjectReader is made.
		val provider = MetadataUtils.setMetadata(config, model)
		provider.provider = config
		val reader = ObjectReader(provider)
		val text = `in`.readString()
		val element = MetadataUtils.createBuilder(text)
		element.name = text
		// The text is both the builder's source and its name, and shipToDetails is set as its
		// table.
		element.required = true
		element.setEntitySet(EntitySet.EMPTY)
		element.table = RequisitionUIServiceEntitySets.shipToDetails
		// The cast throws ClassCastException if readEntity returns anything other than a
		// DeliveryAddress.
		return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as DeliveryAddress
	}

	public override fun newArray(size: Int): Array<DeliveryAddress?> {
		// For example, newArray(2) gives a two-slot array of nulls for Parcel to fill.
		return arrayOfNulls(size)
	}
}
