/*
 * An entry of the commodity export map as a parcelable OData entity. The companion looks up the
 * entry type's properties on first use and keeps only the Value handle. writeToParcel stores the
 * entity as a single JSON string, and CommodityExportMapEntryCreator turns that string back into
 * an entry.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.query.Property2
import odata.support.ExtendedIntArray

public class CommodityExportMapEntry(flag: Boolean, type: EntityType, values: ExtendedIntArray?) : Entity(flag, type, values), Parcelable 
{
	public companion object 
	{
		@JvmField
		public val CREATOR: CommodityExportMapEntryCreator = CommodityExportMapEntryCreator()

		@JvmField
		@Volatile
		public var valueProperty: Property2

		// Lookups run in the order written when the companion is first initialised; valueProperty
		// is the only result stored.
		init 
		{
			EntityTables.commodityExportMapEntry.getProperty("CommodityExportMapEntryId")
			EntityTables.commodityExportMapEntry.getProperty("BaseId")
			valueProperty = EntityTables.commodityExportMapEntry.getProperty("Value")
			EntityTables.commodityExportMapEntry.getProperty("IsEditable")
			EntityTables.commodityExportMapEntry.getProperty("IsHidden")
			EntityTables.commodityExportMapEntry.getProperty("AccountingSummaryFields")
		}
	}

	override public fun describeContents(): Int 
	{
		return 0
	}

	override fun isGenerated(): Boolean 
	{
		return true
	}

	// The parcel holds only one JSON string. The writer's document size and flag numbers match
	// those of the other entity classes here, so they all parcel alike.
	override fun writeToParcel(out: Parcel, flags: Int) {
		val writer = JsonWriter(JsonWriter.DEFAULT)
		writer.documentSize = 400
		writer.flags = 6184
		out.writeString(JsonValues.toText(this, writer))
	}
}
