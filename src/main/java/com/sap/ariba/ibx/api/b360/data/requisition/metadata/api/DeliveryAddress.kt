/*
 * Lets an Entity tied to the shipToDetails entity set travel in an Android Parcel as one JSON
 * string. writeToParcel produces that string, and DeliveryAddressCreator, published as CREATOR,
 * turns it back into an entity. The companion looks up shipToDetails properties once, when the
 * class is initialized, and keeps two of them in static fields for other code to read.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.query.Property2
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray

public class DeliveryAddress public constructor(withDefaults: Boolean, entityType: EntityType?, data: ExtendedIntArray?) :
	Entity(withDefaults, entityType, data), Parcelable {
	public override fun describeContents(): Int {
		return 0
	}

	public override fun isGenerated(): Boolean {
		return true
	}

	/**
	 * The entity goes out as exactly one string, because DeliveryAddressCreator reads exactly one
	 * string back; writing any further value here would shift what createFromParcel sees.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		val writer = JsonWriter(JsonWriter.DEFAULT)
		writer.documentSize = 400
		writer.flags = 6184
		out.writeString(JsonValues.toText(this, writer))
	}

	public companion object {
		@JvmField
		public val CREATOR: DeliveryAddressCreator = DeliveryAddressCreator()

		@JvmField
		@Volatile
		public var deliveryAddressDetails: Property2? = null

		@JvmField
		@Volatile
		public var deliverToFullName: Property2? = null

		/**
		 * Runs once during class initialization, after CREATOR is set; the two volatile fields
		 * stay null until their lookups here return, and an exception from getProperty fails the
		 * class initialization.
		 */
		init {
			RequisitionUIServiceEntitySets.shipToDetails.getProperty("DeliveryAddress")
			RequisitionUIServiceEntitySets.shipToDetails.getProperty("DeliverTo")
			deliveryAddressDetails = RequisitionUIServiceEntitySets.shipToDetails.getProperty("DeliveryAddressDetails")
			deliverToFullName = RequisitionUIServiceEntitySets.shipToDetails.getProperty("DeliverToFullName")
			RequisitionUIServiceEntitySets.shipToDetails.getProperty("MatchedLineItemCount")
		}
	}
}
