/*
 * Turns the single string in a Parcel back into a UnitOfMeasure. Each call builds its own config,
 * context builder and ObjectReader over the shared metadataSource. It then binds a RecordBuilder,
 * named after the text, to unitOfMeasures and lets EntityParcelReader create the entity.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.filament.utils.EntityParcelReader
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import config.DataContextConfig
import dataservice.ObjectReader as DataHolder2
import odata.model.ServiceModel
import odata.DataContextBuilder
import odata.RecordBuilder

public class UnitOfMeasureCreator : Parcelable.Creator<UnitOfMeasure> {
	public override fun createFromParcel(`in`: Parcel): UnitOfMeasure {
		val metadataSource: ServiceModel = RequisitionUIServiceMetadata.metadataSource
		val dataContextConfig: DataContextConfig = MetadataUtils.createConfig(metadataSource, "metadata")
		// The config receives a new, empty ServiceModel as its value on each call.
		dataContextConfig.value = ServiceModel()
		val builder: DataContextBuilder = MetadataUtils.newContextBuilder(dataContextConfig, metadataSource)
		builder.provider = dataContextConfig
		val dataContext: DataHolder2 = DataHolder2(builder)
		val tag: String? = `in`.readString()
		val recordBuilder: RecordBuilder = MetadataUtils.createBuilder(tag)
		recordBuilder.name = tag
		recordBuilder.enabled = true
		// Both the expected type and the entityType are unitOfMeasures.
		recordBuilder.expectType(RequisitionUIServiceEntitySets.unitOfMeasures)
		recordBuilder.entityType = RequisitionUIServiceEntitySets.unitOfMeasures
		// The cast throws ClassCastException if readEntity returns anything other than a
		// UnitOfMeasure.
		return EntityParcelReader.readEntity(dataContext, recordBuilder, null, null) as UnitOfMeasure
	}

	public override fun newArray(size: Int): Array<UnitOfMeasure?> {
		// For example, newArray(3) returns three null slots, which Parcel fills with rebuilt
		// entities.
		return arrayOfNulls(size)
	}
}
