package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

public class CommentsCreator : Parcelable.Creator<Comments> 
{
	override fun createFromParcel(source: Parcel): Comments {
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
		element.setEntitySet(EntitySets.commentsSet)
		element.table = EntityTables.comments
		return com.google.android.filament.utils.a_2.l(reader, element, null, null) as Comments
	}

    override fun newArray(size: Int): Array<Comments?> 
    {
        return kotlin.arrayOfNulls(size)
    }
}
