/*
 * A comment record as a parcelable OData entity. Its companion looks up the comment entity type's
 * properties by name once, on first use of the class, and keeps the Value and IsExternal handles
 * for callers. writeToParcel turns the entity into one JSON string, and CommentsCreator reads that
 * string back into a Comments.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.JsonWriter
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.Property2

/**
 * The flag goes to Entity together with the comment entity type and no initial values.
 */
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

		// Runs once, when the companion is first initialised. Each lookup goes by property name on
		// the comment entity type, and only two of the results are stored.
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

		/** The comment's text and its visibility flag, under the names RemoteServiceImpl writes them by. */
		val text: Property2 get() = valueProperty

		val visible: Property2 get() = isExternalProperty
	}

	override public fun describeContents(): Int 
	{
		return 0
	}

	override fun isGenerated(): Boolean 
	{
		return true
	}

	// Writes exactly one string, the entity as JSON, which CommentsCreator.createFromParcel reads
	// back with readString.
	override fun writeToParcel(out: Parcel, flags: Int) {
		val writer = JsonWriter(JsonWriter.DEFAULT)
		writer.documentSize = 400
		writer.flags = 6184
		out.writeString(JsonValues.toText(this, writer))
	}
}
