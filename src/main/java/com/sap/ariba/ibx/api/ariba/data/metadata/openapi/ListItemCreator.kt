package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel
import odata.query.EntityCollection
import odata.support.WrappedList

public class ListItemCreator : Parcelable.Creator<Requisition> 
{
	override fun createFromParcel(source: Parcel): Requisition {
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
		element.setEntitySet(EntitySets.requisitionSet)
		element.table = EntityTables.requisition
		return com.google.android.filament.utils.a_2.l(reader, element, null, null) as Requisition
	}

    override public fun newArray(size: Int): Array<Requisition?> 
    {
        return kotlin.arrayOfNulls(size)
    }

    public companion object
	{
		// Copies every element of the collection into a new list.
		@JvmStatic
		public fun toArrayList(collection: EntityCollection): ArrayList<Any?> 
		{
			val wrapped = WrappedList<Any?>(collection)
			val list = ArrayList<Any?>(wrapped.size)
			val iterator = wrapped.iterator()
			while (iterator.hasNext())
			{
				list.add(iterator.next())
			}
			return list
		}
	}
}
