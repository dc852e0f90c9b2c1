/*
 * Rebuilds a PaymentTerms entity from a Parcel. The single string read from it is parsed as JSON
 * against paymentTermsSet and the paymentTerms table, using a metadata configuration and
 * ObjectReader created afresh over ServiceRegistry.engine.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel
import reader.ObjectReader

class PackagingDescriptionCreator : Parcelable.Creator<PaymentTerms> {
    override fun createFromParcel(parcel: Parcel): PaymentTerms? {
        val service = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(service, "metadata")
        config.value = ServiceModel()
        val dataProvider = MetadataUtils.setMetadata(config, service)
        dataProvider.provider = config
        val reader = ObjectReader(dataProvider)
        // The parcel must hold exactly this one string at the read position. The same text serves
        // as both the builder's input and its name.
        val json = parcel.readString()
        val query = MetadataUtils.createBuilder(json).apply {
            name = json
            enabled = true
            setNamedSet(EntitySets.paymentTermsSet)
            table = EntityTables.paymentTerms
        }
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, query, null, null) as PaymentTerms?
    }

    override fun newArray(size: Int): Array<PaymentTerms?> {
        return arrayOfNulls(size)
    }
}
