package odata

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.OpenApiRequisitionService
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the procurement service that the remote sources read and write through. Onboarding builds
 * a new one for the signed-in service URL (and an empty one on reset); holders of [serviceState]
 * switch to it. createService (ODataManagerProviderServices.kt) builds one on the online provider.
 */
class ODataManagerProvider {
    /** The host of the service URL in use; empty before sign-in. */
    var host: String = ""

    lateinit var serviceState: MutableStateFlow<OpenApiRequisitionService>
}
