package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import core.ObjectReader
import android.os.Parcel
import android.os.Parcelable
import odata.model.ServiceModel

class SplitAccountingCreator : Parcelable.Creator<Attachment> {
    /**
     * Rebuilds an Attachment from the parcelled JSON string, reading it against the attachments
     * set and table. Each call builds its own config and reader.
     */
    override fun createFromParcel(parcel: Parcel): Attachment? {
        val model = ServiceRegistry.engine
        val config = MetadataUtils.createConfig(model, "metadata")
        config.value = ServiceModel()
        val provider = MetadataUtils.setMetadata(config, model)
        provider.provider = config
        val reader = ObjectReader(provider)
        val text = parcel.readString()
        val element = MetadataUtils.createBuilder(text)
        element.name = text
        element.required = true
        element.setEntitySet(EntitySets.attachmentsSet)
        element.table = EntityTables.attachments
        return com.google.android.filament.utils.a_2.l(reader, element, null, null) as Attachment?
    }

    override fun newArray(size: Int): Array<Attachment?> {
        return arrayOfNulls(size)
    }
}
