/*
 * Reads a FieldSetInfo back from a parcelled JSON string. It uses an ObjectReader over
 * ServiceMetadata.model, with the request bound to EntitySets.userInfoSchemaSet and
 * EntityTables.userInfoSchema.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

public class ValueCreator : Parcelable.Creator<FieldSetInfo> 
{
	override public fun createFromParcel(source: Parcel): FieldSetInfo 
    {
        val model: ServiceModel = ServiceMetadata.model
        val builder = MetadataUtils.createConfig(model, "metadata")
        builder.value = ServiceModel()
        val dataProvider = MetadataUtils.setMetadata(builder, model)
        dataProvider.provider = builder
        val reader = ObjectReader(dataProvider)

        // A null string throws NullPointerException here, and a parsed entity that is not a
        // FieldSetInfo makes the cast below throw ClassCastException.
        val text = source.readString()!!
        val request = MetadataUtils.createBuilder(text)
        request.name = text
        request.resolved = true
        request.setEntitySet(EntitySets.userInfoSchemaSet)
        request.entityType = EntityTables.userInfoSchema

        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, request, null, null) as FieldSetInfo
	}

    override public fun newArray(size: Int): Array<FieldSetInfo?> 
    {
        return kotlin.arrayOfNulls(size)
    }
}
