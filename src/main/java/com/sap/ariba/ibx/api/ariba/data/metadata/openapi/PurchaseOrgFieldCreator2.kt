/*
 * Reads back what PurchaseOrgField2.writeToParcel wrote. On each call it builds a new metadata
 * configuration and ObjectReader, takes the single string from the parcel and binds a builder
 * named after it to the purchaseOrgSet entity set and the purchaseOrg table.
 * EntityParcelReader.readEntity then produces the result, which is cast to PurchaseOrgField2.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import reader.ObjectReader
import odata.model.ServiceModel

/** Rebuilds a PurchaseOrgField2 entity from the JSON string its writeToParcel stores. */
class PurchaseOrgFieldCreator2: Parcelable.Creator<PurchaseOrgField2> {
    override fun createFromParcel(parcel: Parcel): PurchaseOrgField2? {
        val engine = ServiceRegistry.engine
        // The configuration chain runs before the parcel is touched, so a failure here leaves the
        // parcel unread.
        val metadataConfig = MetadataUtils.createConfig(engine, "metadata")
        metadataConfig.value = ServiceModel()
        val updatedConfig = MetadataUtils.setMetadata(metadataConfig, engine)
        updatedConfig.source = metadataConfig
        val reader = ObjectReader(updatedConfig)

        // readString yields null if null was written, and createBuilder gets that null as is.
        val varName = parcel.readString()
        val metadata = MetadataUtils.createBuilder(varName)
        metadata.name = varName
        metadata.required = true
        metadata.assignEntitySet(EntitySets.purchaseOrgSet)
        metadata.table = EntityTables.purchaseOrg
        // A null result is returned as null; a result of another class throws ClassCastException
        // at this cast.
        return (com.google.android.filament.utils.EntityParcelReader.readEntity(reader, metadata, null, null) as PurchaseOrgField2?)
    }

    override fun newArray(size: Int): Array<PurchaseOrgField2?> {
        // Returns a null-filled array of the requested length, as Parcelable.Creator requires.
        return arrayOfNulls(size)
    }
}
