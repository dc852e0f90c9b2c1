/*
 * Gives an Entity read against the networksValueList entity set a Parcelable form: the whole
 * entity becomes one JSON string. NetworkActivityCreator, exposed as CREATOR, rebuilds the entity
 * from that string. The companion's init looks up four networksValueList properties once, at class
 * initialization.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray

public class NetworkActivity public constructor(withDefaults: Boolean, entityType: EntityType?, data: ExtendedIntArray?) :
	Entity(withDefaults, entityType, data), Parcelable {
	public override fun describeContents(): Int {
		return 0
	}

	public override fun isGenerated(): Boolean {
		return true
	}

	/**
	 * A fresh JsonWriter is set up on every call, and its one output string is all the parcel
	 * receives.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		val writer = JsonWriter(JsonWriter.DEFAULT)
		writer.documentSize = 400
		writer.flags = 6184
		out.writeString(JsonValues.toText(this, writer))
	}

	public companion object {
		@JvmField
		public val CREATOR: NetworkActivityCreator = NetworkActivityCreator()

		/**
		 * Runs when the class is initialized, after CREATOR is assigned; a failing lookup makes
		 * the class initialization fail.
		 */
		init {
			RequisitionUIServiceEntitySets.networksValueList.getProperty("NetworkId")
			RequisitionUIServiceEntitySets.networksValueList.getProperty("NetworkDescription")
			RequisitionUIServiceEntitySets.networksValueList.getProperty("CompanyCode")
			RequisitionUIServiceEntitySets.networksValueList.getProperty("ActivityNumber")
		}
	}
}
