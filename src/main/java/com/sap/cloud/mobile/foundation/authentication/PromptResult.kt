package com.sap.cloud.mobile.foundation.authentication

/** The user's decision at a sign-in prompt ([AuthenticationUiCallbackManager.getConsentToAuthenticate]): true to go on. */
typealias PromptResult = Boolean
