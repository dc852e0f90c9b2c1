package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import app.json.EpochDefaults
import app.json.JsonElement
import odata.query.DataContext
import odata.query.DateTimeValue
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.NavigationProperty
import odata.support.ExtendedIntArray
import odata.support.StringUtils

public class DeliveryAddress public constructor(withDefaults: Boolean, entityType: EntityType?, data: ExtendedIntArray?) :
	Entity(withDefaults, entityType, data), Parcelable {
	public override fun describeContents(): Int {
		return 0
	}

	public override fun isGenerated(): Boolean {
		return true
	}

	public override fun writeToParcel(`out`: Parcel, flags: Int) {
		val epochDateTime: DateTimeValue? = EpochDefaults.epochDateTime
		val wb: DataContext = JsonWriter(JsonWriter.SYSTEM)
		wb.defaultDocumentSize = 400
		wb.flags = 6184
		val json: JsonElement? = G4_2.k(this, wb)
		`out`.writeString(if (json == null) "null" else StringUtils.toJsonString(json))
	}

	public companion object {
		@JvmField
		public val CREATOR: DeliveryAddressCreator = DeliveryAddressCreator()

		@JvmField
		@Volatile
		public var deliveryAddressDetails: NavigationProperty? = null

		@JvmField
		@Volatile
		public var deliverToFullName: NavigationProperty? = null

		init {
			RequisitionUIServiceEntitySets.shipToDetails.getProperty("DeliveryAddress")
			RequisitionUIServiceEntitySets.shipToDetails.getProperty("DeliverTo")
			deliveryAddressDetails = RequisitionUIServiceEntitySets.shipToDetails.getProperty("DeliveryAddressDetails")
			deliverToFullName = RequisitionUIServiceEntitySets.shipToDetails.getProperty("DeliverToFullName")
			RequisitionUIServiceEntitySets.shipToDetails.getProperty("MatchedLineItemCount")
		}
	}
}
