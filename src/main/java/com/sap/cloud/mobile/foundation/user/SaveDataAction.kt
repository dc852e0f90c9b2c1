/*
 * Stores a value under a key in the user store. When the value is an OAuth2Token and notify is
 * set, it also dispatches a HostTokenRenewedNotice carrying that token.
 */
package com.sap.cloud.mobile.foundation.user

import com.sap.cloud.mobile.foundation.authentication.OAuth2Token
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.HostTokenRenewedNotice

/**
 * The data access operation: saveData.
 */
internal suspend fun saveDataAction(manager: UserStoreManager, key: String, value: Any?, notify: Boolean) {
    manager.userStore.putValue(value, key)
    if (value is OAuth2Token && notify) {
        EventDispatcher.dispatch(HostTokenRenewedNotice(value))
    }
}
