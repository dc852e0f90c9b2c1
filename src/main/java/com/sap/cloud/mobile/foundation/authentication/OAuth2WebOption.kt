package com.sap.cloud.mobile.foundation.authentication

/**
 * Where the OAuth2 sign-in page is shown: the external browser, a Custom Tab, or a web view in the app.
 */
enum class OAuth2WebOption {
    BROWSER,
    CCT,
    WEB_VIEW
}
