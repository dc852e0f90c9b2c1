package com.sap.ariba.ibx.api.ariba.data.metadata.openapi

import odata.model.ServiceModel

/** Looks entity sets up by name, four at a time (MetadataUtils.addStrings under the name the service class uses). */
object EntitySetResolver {
    @JvmStatic fun resolveAll(model: ServiceModel, first: String, second: String, third: String, fourth: String) =
        MetadataUtils.addStrings(model, first, second, third, fourth)
}
