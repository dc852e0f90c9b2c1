package com.sap.cloud.mobile.foundation.authentication

/**
 * Manages user authentication UI callback on Android platform.
 */
object AuthenticationUiCallbackManager {
    /**
     * Waits for the end user's consent to do authentication. This function is suspending
     * but not blocking the current thread.
     *
     * @return a PromptResult object with the decision.
     */
    suspend fun getConsentToAuthenticate(): PromptResult {
        // Both checks run before suspending, so a disallowed caller fails at once and does not
        // wait for consent.
        AuthUtils.assertWorkerThread()
        AuthUtils.assertNotRequiredOnUiThreadOnAndroid()
        return AuthUtils.awaitConsent()
    }
}
