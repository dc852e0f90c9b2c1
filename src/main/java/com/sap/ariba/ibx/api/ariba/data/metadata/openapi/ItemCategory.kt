/*
 * An item category as a parcelable OData entity. It keeps no property handles and only resolves
 * the item category type's properties by name when its companion is first initialised. It travels
 * through a parcel as one JSON string that ItemCategoryCreator reads back.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.support.ExtendedIntArray

public class ItemCategory(flag: Boolean, type: EntityType, values: ExtendedIntArray?) : Entity(flag, type, values), Parcelable 
{
	public companion object 
	{
		init 
		{
			EntityTables.itemCategory.getProperty("ItemCategoryId")
			EntityTables.itemCategory.getProperty("BaseId")
			EntityTables.itemCategory.getProperty("Value")
			EntityTables.itemCategory.getProperty("IsEditable")
			EntityTables.itemCategory.getProperty("IsHidden")
			EntityTables.itemCategory.getProperty("AccountingSummaryFields")
		}

		@JvmField
        public val CREATOR: ItemCategoryCreator = ItemCategoryCreator()
	}

	override public fun describeContents(): Int 
	{
		return 0
	}

	override fun isGenerated(): Boolean 
	{
		return true
	}

	// Serialises the whole entity with JsonValues.toText and writes nothing else, so the creator
	// must read exactly one string.
	override fun writeToParcel(out: Parcel, flags: Int) {
		val writer = JsonWriter(JsonWriter.DEFAULT)
		writer.documentSize = 400
		writer.flags = 6184
		out.writeString(JsonValues.toText(this, writer))
	}
}
