/*
 * Gives a tax detail Entity, read against the taxDetail entity set, a Parcelable form by writing
 * the entity as one JSON string. TaxDetailCreator, exposed as CREATOR, reads that string back. At
 * class initialization, the companion looks up seventeen taxDetail properties, including amounts
 * split into amount and currencyCode parts, a parent tax detail and tax components.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues
import odata.query.Entity
import odata.query.EntityType
import odata.JsonWriter
import odata.support.ExtendedIntArray

public class TaxDetail public constructor(withDefaults: Boolean, entityType: EntityType?, data: ExtendedIntArray?) :
	Entity(withDefaults, entityType, data), Parcelable {
	/**
	 * Returns 0, so the parcel is not flagged as holding file descriptors; everything travels as
	 * text.
	 */
	public override fun describeContents(): Int {
		return 0
	}

	/**
	 * Always reports true for every TaxDetail.
	 */
	public override fun isGenerated(): Boolean {
		return true
	}

	/**
	 * A new JsonWriter is built per call; its text is the only value written, matching the one
	 * readString in TaxDetailCreator.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		val writer = JsonWriter(JsonWriter.DEFAULT)
		writer.documentSize = 400
		writer.flags = 6184
		out.writeString(JsonValues.toText(this, writer))
	}

	public companion object {
		@JvmField
		public val CREATOR: TaxDetailCreator = TaxDetailCreator()

		/**
		 * Runs once when TaxDetail is initialized, after CREATOR is set; a getProperty that throws
		 * makes the class unusable, because its initialization fails.
		 */
		init {
			RequisitionUIServiceEntitySets.taxDetail.getProperty("ID")
			RequisitionUIServiceEntitySets.taxDetail.getProperty("Category")
			RequisitionUIServiceEntitySets.taxDetail.getProperty("Percent")
			RequisitionUIServiceEntitySets.taxDetail.getProperty("PerUnit")
			RequisitionUIServiceEntitySets.taxDetail.getProperty("TaxAmount_amount")
			RequisitionUIServiceEntitySets.taxDetail.getProperty("TaxAmount_currencyCode")
			RequisitionUIServiceEntitySets.taxDetail.getProperty("TaxableAmount_amount")
			RequisitionUIServiceEntitySets.taxDetail.getProperty("TaxableAmount_currencyCode")
			RequisitionUIServiceEntitySets.taxDetail.getProperty("Description")
			RequisitionUIServiceEntitySets.taxDetail.getProperty("AbatementPercent")
			RequisitionUIServiceEntitySets.taxDetail.getProperty("IsDeductible")
			RequisitionUIServiceEntitySets.taxDetail.getProperty("FormulaString")
			RequisitionUIServiceEntitySets.taxDetail.getProperty("TaxAuthority")
			RequisitionUIServiceEntitySets.taxDetail.getProperty("AccountInstruction")
			RequisitionUIServiceEntitySets.taxDetail.getProperty("ExternalTaxType")
			RequisitionUIServiceEntitySets.taxDetail.getProperty("ParentTaxDetail")
			RequisitionUIServiceEntitySets.taxDetail.getProperty("TaxComponents")
		}
	}
}
