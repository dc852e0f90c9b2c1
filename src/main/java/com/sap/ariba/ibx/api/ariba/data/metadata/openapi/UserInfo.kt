/*
 * A user info record as a parcelable OData entity. Its companion fixes property handles for the
 * user info type: six are resolved in their field initialisers, and three more, along with lookups
 * that are not kept, in the init block. All of this runs in declaration order on first use of the
 * class. writeToParcel stores the entity as one JSON string for the creator held in CREATOR.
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

public class UserInfo(flag: Boolean, type: EntityType, values: ExtendedIntArray?) : Entity(flag, type, values), Parcelable 
{
	public companion object 
	{
		@JvmField
		public val CREATOR: UnitPriceCreatorSecond = UnitPriceCreatorSecond()

		@JvmField
		@Volatile
		public var userInfoIdProperty: Property2 = EntityTables.userInfo.getProperty("UserInfoId")

		@JvmField
		@Volatile
		public var currencyProperty: Property2 = EntityTables.userInfo.getProperty("Currency")

		@JvmField
		@Volatile
		public var emailAddressProperty: Property2 = EntityTables.userInfo.getProperty("EmailAddress")

		@JvmField
		@Volatile
		public var localeIdProperty: Property2 = EntityTables.userInfo.getProperty("LocaleId")

		@JvmField
		@Volatile
		public var nameProperty: Property2 = EntityTables.userInfo.getProperty("Name")

		@JvmField
		@Volatile
		public var deliverToProperty: Property2 = EntityTables.userInfo.getProperty("DeliverTo")

		// This field has no initialiser. The init block below assigns it, along with
		// addressProperty and groupSetProperty, after the six field initialisers above have run.
		@JvmField
		@Volatile
		public var accountingInfoSetProperty: Property2

		@JvmField
		@Volatile
		public var addressProperty: Property2

		/** addressProperty (the user's delivery address), as RemoteServiceImpl reads it. */
		public val deliveryAddress: Property2 get() = addressProperty

		@JvmField
		@Volatile
		public var groupSetProperty: Property2

		init 
		{
			EntityTables.userInfo.getProperty("SupervisorName")
			EntityTables.userInfo.getProperty("SupervisorUniqueName")
			EntityTables.userInfo.getProperty("CompanyCode")
			accountingInfoSetProperty = EntityTables.userInfo.getProperty("AccountingInfoSet")
			addressProperty = EntityTables.userInfo.getProperty("Address")
			groupSetProperty = EntityTables.userInfo.getProperty("GroupSet")
			EntityTables.userInfo.getProperty("PermissionSet")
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

	// One JSON string makes up the whole parcel content.
	override fun writeToParcel(out: Parcel, flags: Int) {
		val writer = JsonWriter(JsonWriter.DEFAULT)
		writer.documentSize = 400
		writer.flags = 6184
		out.writeString(JsonValues.toText(this, writer))
	}
}
