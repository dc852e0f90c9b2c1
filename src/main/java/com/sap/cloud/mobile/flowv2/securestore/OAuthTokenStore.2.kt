package com.sap.cloud.mobile.flowv2.securestore

import android.net.Uri
import com.sap.cloud.mobile.flowv2.core.FlowSession
import com.sap.cloud.mobile.foundation.authentication.OAuth2Token
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class OAuthTokenStore {

    fun storeToken(oAuth2Token: OAuth2Token, url: String) {
        // The caller gets control back before the write finishes, and failures are only logged, so
        // an immediate loadToken may not see this token.
        MainScope().launch(CoroutineExceptionHandler { _, throwable -> logger.error(throwable.message, throwable) }) {
            // Keyed by host only, so URLs that differ only in scheme, port or path share one
            // token. A URL without a host throws.
            FlowSession.userStoreManager().setData(Uri.parse(url).host!!, oAuth2Token)
        }
    }

    fun loadToken(url: String): OAuth2Token? {
        return FlowSession.userStoreManager().getData(Uri.parse(url).host!!) as OAuth2Token?
    }

    fun deleteToken(hostUrl: String) {
        MainScope().launch(CoroutineExceptionHandler { _, throwable -> logger.error(throwable.message, throwable) }) {
            FlowSession.userStoreManager().deleteData(Uri.parse(hostUrl).host!!)
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(OAuthTokenStore::class.java)
    }
}
