/*
 * Rebuilds a ShortNameField from a Parcel. It wraps a new ServiceModel in a metadata config and a
 * holder derived from ServiceRegistry.engine, then reads the parcel's single JSON string.
 * EntityParcelReader then reads that string through a query bound to shortNameSet and the
 * shortName table.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import app.core.ObjectReader
import com.google.android.filament.utils.EntityParcelReader
import odata.model.ServiceModel

class ShortNameFieldCreator : Parcelable.Creator<ShortNameField> {
    override fun createFromParcel(parcel: Parcel): ShortNameField? {
        val inputStream = ServiceRegistry.engine
        val metadata = MetadataUtils.createConfig(inputStream, "metadata");
        metadata.value = ServiceModel()
        val holder = MetadataUtils.setMetadata(metadata, inputStream)
        holder.provider = metadata
        val reader = ObjectReader(holder)
        // This string is the entity's JSON text; it creates the builder and also names the query.
        val type = parcel.readString()
        val query = MetadataUtils.createBuilder(type)
        query.name = type
        query.enabled = true
        query.entitySet = EntitySets.shortNameSet
        query.entityTable = EntityTables.shortName
        // A null result passes through the cast, while an entity of any other class throws
        // ClassCastException.
        return EntityParcelReader.readEntity(reader, query, null, null) as ShortNameField?
    }

    override fun newArray(size: Int): Array<ShortNameField?> {
        return arrayOfNulls(size)
    }
}
