package com.sap.cloud.mobile.flowv2.securestore

import android.net.Uri
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.foundation.authentication.OAuth2Token
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

/**
 * Keeps OAuth tokens in the user's secure store, keyed by the host of their url.
 */
class OAuthTokenStore {
    companion object {
        private val logger = LoggerFactory.getLogger(OAuthTokenStore::class.java)
    }

    fun storeToken(oAuth2Token: OAuth2Token, url: String) {
        // The caller gets control back before the write finishes, and failures are only logged, so
        // an immediate loadToken may not see this token.
        MainScope().launch(CoroutineExceptionHandler { _, throwable -> logger.error(throwable.message, throwable) }) {
            // Keyed by host only, so URLs that differ only in scheme, port or path share one
            // token. A URL without a host throws.
            FlowContextRegistry.userStoreManager.saveData(Uri.parse(url).host!!, oAuth2Token)
        }
    }

    fun loadToken(url: String): OAuth2Token? {
        return FlowContextRegistry.userStoreManager.getData(Uri.parse(url).host!!) as OAuth2Token?
    }

    fun deleteToken(hostUrl: String) {
        MainScope().launch(CoroutineExceptionHandler { _, throwable -> logger.error(throwable.message, throwable) }) {
            deleteStoredToken(hostUrl)
        }
    }

    /**
     *Store OauthToken into the user's secure store.
     *
     * @param url The url string to be associated with OauthToken data.
     * @param token The OauthToken to be stored.
     */
    internal suspend fun storeToken(url: String, token: OAuth2Token): Unit = withContext(Dispatchers.IO) {
        logger.info("Saving OAuth token into user secure store...")
        val userStore = FlowContextRegistry.userStoreManager
        // Tokens are keyed by host only, so urls that differ only in scheme, port or path share
        // one entry. A url with no host, such as a relative string, throws NullPointerException
        // here.
        userStore.saveData(Uri.parse(url).host!!, token, updateHash = true)
    }

    /**
     * Delete OauthToken from the user's secure store.
     *
     * @param url The url string to be associated with OauthToken data.
     */
    private suspend fun deleteStoredToken(url: String): Unit = withContext(Dispatchers.IO) {
        val userStore = FlowContextRegistry.userStoreManager
        // This must derive the key exactly as storeToken does, or the entry is not found.
        val keys = arrayOf(Uri.parse(url).host!!)
        withContext(Dispatchers.IO) {
            for (key in keys) {
                userStore.userStore.removeValue(key)
            }
        }
    }
}
