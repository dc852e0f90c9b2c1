package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

public class ValueCreator : Parcelable.Creator<FieldSetInfo> 
{
	override fun createFromParcel(source: Parcel): FieldSetInfo {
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
		element.setEntitySet(EntitySets.userInfoSchemaSet)
		element.table = EntityTables.userInfoSchema
		return com.google.android.filament.utils.a_2.l(reader, element, null, null) as FieldSetInfo
	}

    override public fun newArray(size: Int): Array<FieldSetInfo?> 
    {
        return kotlin.arrayOfNulls(size)
    }
}
