package com.sap.cloud.mobile.foundation.mobileservices

/**
 * Error codes that the mobile services report with a [Failure] or an SDK exception; [code] is the
 * number handed on in worker output data.
 */
enum class ServiceErrorCode(val code: Int) {
    UNKNOWN(0),
    REG_BLOCKED_BY_ADMIN(100),
    REG_WIPED_BY_ADMIN(101),
    REG_BLOCKED_BY_NETWORK_POLICY(102),
    LOGGING_SERVICE_UPLOAD_EMPTY_LOG(200),
    THEME_DOWNLOAD_SERVICE_EMPTY_RESPONSE_BODY(300),
    THEME_DOWNLOAD_SERVICE_THEME_IS_NOT_AVAILABLE(301),
    THEME_DOWNLOAD_SERVICE_THEME_NOT_MODIFIED(302),
    THEME_DOWNLOAD_SERVICE_UNZIP_FAILURE(303),
    USER_SERVICE_NOT_PRIMARY_USER(400),
    USER_SERVICE_USER_SESSION_IN_CCT_NOT_CLEARED(401),
}
