/*
 * Reads a DiscountAmountField back from a Parcel. The single string written by writeToParcel seeds
 * a query builder bound to discountAmountSet and the discountAmount table. A metadata holder built
 * from ServiceRegistry.engine, with a new ServiceModel each call, feeds the ObjectReader that
 * EntityParcelReader uses.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import com.google.android.filament.utils.EntityParcelReader
import odata.model.ServiceModel

class DiscountAmountFieldCreator : Parcelable.Creator<DiscountAmountField> {
    override fun createFromParcel(parcel: Parcel): DiscountAmountField? {
        val inputStream = ServiceRegistry.engine
        val metadata = MetadataUtils.createConfig(inputStream, "metadata");
        metadata.value = ServiceModel()
        val holder = MetadataUtils.setMetadata(metadata, inputStream)
        holder.provider = metadata
        val reader = ObjectReader(holder)
        // Reads the one string that DiscountAmountField.writeToParcel wrote; any extra writes on
        // that side would be left unread here.
        val type = parcel.readString()
        val query = MetadataUtils.createBuilder(type)
        query.name = type
        query.enabled = true
        query.entitySet = EntitySets.discountAmountSet
        query.entityTable = EntityTables.discountAmount
        return EntityParcelReader.readEntity(reader, query, null, null) as DiscountAmountField?
    }

    /**
     * Gives a null-filled array of the requested size, as Parcelable.Creator requires.
     */
    override fun newArray(size: Int): Array<DiscountAmountField?> {
        return arrayOfNulls(size)
    }
}
