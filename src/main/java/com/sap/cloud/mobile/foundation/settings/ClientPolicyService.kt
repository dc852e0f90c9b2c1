/*
 * Fetches client policies on the IO dispatcher and builds the storage URL for them from the
 * current settings provider. getSettingsUrl reads the backend URL, backend ID and device ID from
 * SettingsProvider and joins them into one runtime path, picking the last segment by target.
 */
package com.sap.cloud.mobile.foundation.settings

import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.ServiceResult
import com.sap.cloud.mobile.foundation.mobileservices.ServiceState
import com.sap.cloud.mobile.foundation.settings.policies.ClientPolicies
import com.sap.cloud.mobile.foundation.settings.policies.SettingsTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClientPolicyService : MobileService() {

    /**
     * Retrieve client policies for global, current user or current device.
     */
    @Suppress("unused")
    suspend fun retrieveClientPolicies(
        target: SettingsTarget
    ): ServiceResult<ClientPolicies> {
        // The request blocks on the network, so the call is moved to the IO dispatcher.
        return withContext(Dispatchers.IO) {
            retrieveClientPoliciesRequest<ClientPolicies>(target)
        }
    }

    override fun onStateChanged(state: ServiceState) {
        isReady()
    }

    companion object {

        @JvmStatic
        fun getSettingsUrl(target: SettingsTarget): String {
            val settings = SettingsProvider.get()
            val backendUrl = settings.backendUrl
            // Only one trailing slash is dropped, so the appended path that starts with a slash
            // does not create a double slash.
            val `fun`: String = if (backendUrl.endsWith('/')) {
                backendUrl.dropLast(1)
            } else
                backendUrl

            val userUrl = StringBuilder()

            userUrl.append(`fun`)
            userUrl.append("/mobileservices/application/")
            userUrl.append(settings.backendId)
            userUrl.append("/Storage/v1/runtime/application/")
            userUrl.append(settings.backendId)
            // With backend ID abc, the URL ends in runtime/application/abc/global for APPLICATION,
            // .../abc/currentuser for USER, or .../abc/device/ followed by the settings device ID
            // for DEVICE.
            when (target) {
                SettingsTarget.APPLICATION -> userUrl.append("/global")
                SettingsTarget.USER -> userUrl.append("/currentuser")
                SettingsTarget.DEVICE -> {
                    userUrl.append("/device/" + settings.deviceId)
                }
            }
            return userUrl.toString()
        }
    }
}
