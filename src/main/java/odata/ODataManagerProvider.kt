package odata

import app.metadata.factory.EdmSchemaHolder
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.OpenApiRequisitionService
import kotlinx.coroutines.flow.MutableStateFlow
import odata.query.OnlineODataProvider
import okhttp3.OkHttpClient

/**
 * Holds the procurement service that the remote sources read and write through. Onboarding builds
 * a new one for the signed-in service URL (and an empty one on reset); holders of [serviceState]
 * switch to it.
 */
class ODataManagerProvider {
    /** The host of the service URL in use; empty before sign-in. */
    var host: String = ""

    lateinit var serviceState: MutableStateFlow<OpenApiRequisitionService>

    /** A service at [url] that sends its requests through [okHttpClient]. */
    fun createService(okHttpClient: OkHttpClient, url: String): OpenApiRequisitionService {
        val provider = OnlineODataProvider("OpenApiRequisitionService", url, okHttpClient)
        provider.metadata = EdmSchemaHolder.schema
        return OpenApiRequisitionService(provider)
    }
}
