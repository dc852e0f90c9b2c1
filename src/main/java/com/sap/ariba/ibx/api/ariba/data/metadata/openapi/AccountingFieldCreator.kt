/*
 * Reverses AccountingField.writeToParcel by taking the one JSON string from the parcel and having
 * an ObjectReader parse it as an accounting-category entity; the reader is built over
 * ServiceRegistry.engine and a config named "metadata".
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import dataservice.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

// Parcelable Creator
public class AccountingFieldCreator : Parcelable.Creator<AccountingField> {
    override fun createFromParcel(parcel: Parcel): AccountingField {
        val model = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(model, "metadata")
        // Each call installs a new ServiceModel, so no model state carries over from one parcel to
        // the next.
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = parcel.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.accountingCategorySet)
        element.table = EntityTables.accountingCategory
        // The cast throws if the reader returns null or another entity class.
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, element, null, null) as AccountingField
    }

    override fun newArray(size: Int): Array<AccountingField?> = arrayOfNulls(size)
}
