package app.requisition3

import app.requisition4.RequisitionServiceHolder
import app.xml.XmlElementList
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionMetadataProvider
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionMetadataRegistry
import java.util.concurrent.TimeUnit
import logging.Logger3
import odata.query.OnlineODataProvider
import okhttp3.OkHttpClient

// The factory's data manager on the online provider, kept apart from the factory so that the
// factory and the services that read its state need only the data service's types (the lines
// keep the indentation they had in the factory's companion).

        /** Data Manager Creation */
        fun RequisitionDataManagerFactory.Companion.createDataManager(okHttpClient: OkHttpClient, host: String): RequisitionMetadataProvider {
            Logger3.e("createB360RequisitionDataManager")
            // Host is inserted after the https scheme, so it must be a bare host name with no
            // scheme or trailing slash.
            val base = "https://$host/data-b360/requisition/"
            // newBuilder keeps the caller's client settings and connection pool; only the timeouts
            // below are overridden, each to 60 seconds.
            val hc = okHttpClient.newBuilder()
                .callTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()

            val onlineProvider = OnlineODataProvider("B360RequisitionManagerService", base, hc).apply {
                serviceOptions.checkVersion = false
                serviceOptions.dataVersion = 401
            }

            val dataManager = RequisitionMetadataProvider(onlineProvider)
            // Metadata is set on the same onlineProvider instance that the data manager already
            // wraps.
            onlineProvider.metadata = RequisitionMetadataRegistry.metadata

            val notificationServer = RequisitionServiceHolder.service
            val localExpirationCache = XmlElementList.EMPTY

            return dataManager
        }
