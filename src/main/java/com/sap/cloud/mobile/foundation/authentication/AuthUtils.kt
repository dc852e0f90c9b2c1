package com.sap.cloud.mobile.foundation.authentication

import android.os.Looper

object AuthUtils {

    var manager: CertificateRequestHandler? = null

    /**
     * Throws on the main thread; callers must run on a worker thread.
     */
    fun assertWorkerThread() {
        if (Looper.getMainLooper().isCurrentThread) {
            throw `ThreadSafety$CalledFromWrongThreadException`("Method must be called on a worker thread.")
        }
    }

    /** The same check as [assertWorkerThread]: waiting for the user must not block the UI thread. */
    fun assertNotRequiredOnUiThreadOnAndroid() = assertWorkerThread()

    /**
     *  Returns the user's consent to authenticate, which is granted by default.
     *
     *  @return user consent
     */
    internal suspend fun awaitConsent(): Boolean {
        // Always true, so onNavigationStartConsent never aborts.
        return true
    }
}
