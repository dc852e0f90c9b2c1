package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import odata.model.ServiceModel

public class TaxDetailCreator : Parcelable.Creator<TaxDetail> {
	override fun createFromParcel(`in`: Parcel): TaxDetail {
		val model = RequisitionMetadataRegistry.metadata
		val config = MetadataUtils.createConfig(model, "metadata")
		config.value = ServiceModel()
		val provider = MetadataUtils.setMetadata(config, model)
		provider.provider = config
		val reader = ObjectReader(provider)
		val text = `in`.readString()
		val element = MetadataUtils.createBuilder(text)
		element.name = text
		element.required = true
		element.setEntitySet(EntitySets.taxDetail)
		element.table = RequisitionUIServiceEntitySets.taxDetail
		return com.google.android.filament.utils.a_2.l(reader, element, null, null) as TaxDetail
	}

	public override fun newArray(size: Int): Array<TaxDetail?> {
		return arrayOfNulls(size)
	}
}
