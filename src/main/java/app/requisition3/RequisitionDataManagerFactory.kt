package app.requisition3

import app.requisition4.RequisitionServiceHolder
import app.xml.XmlElementList
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionMetadataProvider
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionMetadataRegistry
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.L_2
import logging.Logger
import odata.query.OnlineDataProvider
import okhttp3.OkHttpClient
import threading.SocketUtils

class RequisitionDataManagerFactory {

    var statusFlow: L_2<Boolean?>? = null
    var dataFlow: L_2<Boolean>? = null

    companion object {


        /** Data Manager Creation */
        fun createDataManager(okHttpClient: OkHttpClient, host: String): RequisitionMetadataProvider {
            Logger.e("createB360RequisitionDataManager")
            // Host is inserted after the https scheme, so it must be a bare host name with no
            // scheme or trailing slash.
            val base = "https://$host/data-b360/requisition/"
            // newBuilder keeps the caller's client settings and connection pool; only the timeouts
            // below are overridden, each to 60 seconds.
            val hc = okHttpClient.newBuilder().apply {
                v = SocketUtils.checkDuration("timeout", 60, TimeUnit.SECONDS)
                d(60, TimeUnit.SECONDS)
                e(60, TimeUnit.SECONDS)
                c(60, TimeUnit.SECONDS)
            }.build()

            val onlineProvider = OnlineDataProvider("B360RequisitionManagerService", base, hc).apply {
                serviceOptions.checkVersion = false
                serviceOptions.dataVersion = 401
            }

            val dataManager = RequisitionMetadataProvider(onlineProvider)
            // Metadata is set on the same onlineProvider instance that the data manager already
            // wraps.
            onlineProvider.setMetadata(RequisitionMetadataRegistry.metadataSource)

            val notificationServer = RequisitionServiceHolder.service
            val localExpirationCache = XmlElementList.EMPTY

            return dataManager
        }
    }
}
