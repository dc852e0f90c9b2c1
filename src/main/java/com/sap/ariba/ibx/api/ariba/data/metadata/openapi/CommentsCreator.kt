/*
 * Rebuilds a Comments from the JSON string that Comments.writeToParcel put in the parcel. It runs
 * the string through an ObjectReader bound to the shared service model and to the comment entity
 * set and type.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import android.os.Parcel
import android.os.Parcelable
import core.ObjectReader
import odata.model.ServiceModel

public class CommentsCreator : Parcelable.Creator<Comments> 
{
	override fun createFromParcel(source: Parcel): Comments 
    {
        val model: ServiceModel = ServiceMetadata.model
        val builder = MetadataUtils.createConfig(model, "metadata")
        builder.value = ServiceModel()
        val dataProvider = MetadataUtils.setMetadata(builder, model)
        dataProvider.provider = builder
        val reader: ObjectReader = ObjectReader(dataProvider)
        // A parcel with no string at this point throws NullPointerException. readEntity's result
        // is cast to Comments, so an entity of any other class throws ClassCastException.
        val text = source.readString()!!
        val request = MetadataUtils.createBuilder(text)
        request.name = text
        request.resolved = true
        request.setEntitySet(EntitySets.commentsSet)
        request.entityType = EntityTables.comments
        return com.google.android.filament.utils.EntityParcelReader.readEntity(reader, request, null, null) as Comments
	}

    override fun newArray(size: Int): Array<Comments?> 
    {
        return kotlin.arrayOfNulls(size)
    }
}
