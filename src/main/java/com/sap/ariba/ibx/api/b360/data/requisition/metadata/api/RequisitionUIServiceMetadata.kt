package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api

import odata.model.ServiceModel

/** The requisition service's model (RequisitionMetadataRegistry.metadata), under the name some parcel readers use. */
object RequisitionUIServiceMetadata {
    val metadataSource: ServiceModel get() = RequisitionMetadataRegistry.metadata
}
