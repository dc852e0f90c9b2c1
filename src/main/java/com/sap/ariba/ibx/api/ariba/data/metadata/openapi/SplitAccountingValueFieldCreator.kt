/*
 * Restores a SplitAccountingValueField from the JSON string written by its writeToParcel. Each
 * call builds a metadata config with a new ServiceModel and a holder from ServiceRegistry.engine,
 * then an ObjectReader over that holder. A query bound to splitAccountingValueSet and the
 * splitAccountingValue table tells EntityParcelReader what to read.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import com.google.android.filament.utils.EntityParcelReader
import odata.model.ServiceModel

class SplitAccountingValueFieldCreator : Parcelable.Creator<SplitAccountingValueField> {
    override fun createFromParcel(parcel: Parcel): SplitAccountingValueField? {
        val inputStream = ServiceRegistry.engine
        val metadata = MetadataUtils.createConfig(inputStream, "metadata");
        // A new ServiceModel is set on the config before setMetadata receives it, so each unparcel
        // call starts from its own model instance.
        metadata.value = ServiceModel()
        val holder = MetadataUtils.setMetadata(metadata, inputStream)
        holder.provider = metadata
        val reader = ObjectReader(holder)
        val type = parcel.readString()
        val query = MetadataUtils.createBuilder(type)
        query.name = type
        query.enabled = true
        query.entitySet = EntitySets.splitAccountingValueSet
        query.entityTable = EntityTables.splitAccountingValue
        // The nullable cast returns null unchanged but throws ClassCastException if readEntity
        // returns some other entity class.
        return EntityParcelReader.readEntity(reader, query, null, null) as SplitAccountingValueField?
    }

    override fun newArray(size: Int): Array<SplitAccountingValueField?> {
        return arrayOfNulls(size)
    }
}
