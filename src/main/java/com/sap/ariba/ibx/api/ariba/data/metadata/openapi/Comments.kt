package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import app.json.EpochDefaults
import odata.query.DataContext
import odata.query.Entity
import query.JsonWriter
import odata.query.Property2
import odata.support.StringUtils

public class Comments(flag: Boolean) : Entity(flag, EntityTables.comments, null), Parcelable 
{
	public companion object 
	{
		@JvmField
		public val CREATOR: CommentsCreator = CommentsCreator()

		@JvmField
		@Volatile
		public var valueProperty: Property2

		@JvmField
		@Volatile
		public var isExternalProperty: Property2

		init 
		{
			EntityTables.comments.getProperty("CommentsId")
			EntityTables.comments.getProperty("BaseId")
			EntityTables.comments.getProperty("ContentType")
			valueProperty = EntityTables.comments.getProperty("Value")
			isExternalProperty = EntityTables.comments.getProperty("IsExternal")
			EntityTables.comments.getProperty("IsHidden")
			EntityTables.comments.getProperty("IsEditable")
			EntityTables.comments.getProperty("TimeCreated")
			EntityTables.comments.getProperty("User")
			EntityTables.comments.getProperty("HeaderFields")
			EntityTables.comments.getProperty("RequisitionState")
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
