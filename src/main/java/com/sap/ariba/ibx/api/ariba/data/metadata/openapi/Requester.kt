package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import app.json.EpochDefaults
import odata.query.DataContext
import odata.query.Entity
import odata.query.EntityType
import query.JsonWriter
import odata.query.Property2
import odata.support.ExtendedIntArray
import odata.support.StringUtils

public class Requester(flag: Boolean, type: EntityType, values: ExtendedIntArray?) : Entity(flag, type, values), Parcelable 
{
	public companion object 
	{
		@JvmField
        public val CREATOR: RequesterCreator = RequesterCreator()

		@JvmField
		@Volatile
		public var valueProperty: Property2

		init 
		{
			EntityTables.requester.getProperty("RequesterId")
			EntityTables.requester.getProperty("BaseId")
			valueProperty = EntityTables.requester.getProperty("Value")
			EntityTables.requester.getProperty("IsEditable")
			EntityTables.requester.getProperty("IsHidden")
			EntityTables.requester.getProperty("HeaderFields")
		}
	}

	override public fun describeContents(): Int 
	{
		return 0
	}

	override public fun isGeneratedType(): Boolean 
	{
		return true
	}

	override public fun writeToParcel(out: Parcel, flags: Int) 
	{
		val dateTime = EpochDefaults.epochDateTime
		val context: DataContext = JsonWriter(JsonWriter.defaults)
		context.documentSize = 400
		context.flags = 6184
		val element = G4_2.k(this, context)

        if(element == null) out.writeString("null") else out.writeString(StringUtils.toJsonString(element))
	}
}
