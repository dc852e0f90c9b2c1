/*
 * Rebuilds a Requisition from its parcelled JSON string and turns query results into lists of
 * requisitions. createFromParcel binds an ObjectReader over the shared service model to the
 * requisition set and type. toList and fromList both go through toArrayList, which copies a
 * collection in iteration order.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel
import odata.query.EntityCollection
import odata.support.WrappedList

public class ListItemCreator : Parcelable.Creator<Requisition> 
{
	override public fun createFromParcel(source: Parcel): Requisition 
    {
        val model: ServiceModel = ServiceMetadata.model
        val builder = MetadataUtils.createConfig(model, "metadata")
        builder.value = ServiceModel()
        val dataProvider = MetadataUtils.setMetadata(builder, model)
        dataProvider.provider = builder
        val reader = ObjectReader(dataProvider)

        val text = source.readString()!!
        val request = MetadataUtils.createBuilder(text)
        request.name = text
        request.resolved = true
        request.setEntitySet(EntitySets.requisitionSet)
        request.entityType = EntityTables.requisition

        // The cast fails with ClassCastException if the parsed entity is not a Requisition; a
        // missing string has already failed with NullPointerException at readString.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, request, null, null) as Requisition
	}

    override public fun newArray(size: Int): Array<Requisition?> 
    {
        return kotlin.arrayOfNulls(size)
    }

    /** The requisitions of a query's result list, in order (the remote requisition source reads pages so). */
    public fun toList(collection: EntityCollection): List<Requisition> = toArrayList(collection).map { it as Requisition }

    /** The collection's requisitions as a new list (RemoteServiceImpl.getTodoCategories). */
    public fun fromList(collection: EntityCollection): ArrayList<Requisition> = ArrayList(toList(collection))

    public companion object
	{
		// Copies every element of the collection into a new list.
		@JvmStatic
		public fun toArrayList(collection: EntityCollection): ArrayList<Any?> 
		{
			// The list is presized to the wrapped count, so three elements give capacity 3, and an
			// empty collection yields an empty list. Elements stay untyped until toList casts each
			// one, which fails with ClassCastException on a non-Requisition.
			val wrapped = WrappedList<Any?>(collection)
			val list = ArrayList<Any?>(wrapped.count())
			val iterator = wrapped.iterator()
			while (iterator.hasNext())
			{
				list.add(iterator.next())
			}
			return list
		}
	}
}
