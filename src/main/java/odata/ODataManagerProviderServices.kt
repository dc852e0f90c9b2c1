package odata

import app.metadata.factory.EdmSchemaHolder
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.OpenApiRequisitionService
import odata.query.OnlineODataProvider
import okhttp3.OkHttpClient

/**
 * A procurement service at [url] that sends its requests through [okHttpClient] (the online
 * provider), for the holder to hand on. Kept beside ODataManagerProvider so that the holder and
 * the services that read it need only the data service's types.
 */
fun ODataManagerProvider.createService(okHttpClient: OkHttpClient, url: String): OpenApiRequisitionService {
    val provider = OnlineODataProvider("OpenApiRequisitionService", url, okHttpClient)
    provider.metadata = EdmSchemaHolder.schema
    return OpenApiRequisitionService(provider)
}
