/*
 * Runs the logout step of a flow. When the view is created, it checks the client id, the network
 * state and the confirmLogout option. From these it either logs out at once, asks first through a
 * WarningMessage, or interrupts the flow with an offline message. doLogout locks the timeout lock
 * service and calls the user logout API. On failure it re-enables the lock and posts an interrupt
 * event; on success it removes the value stored under the service host and calls stepDone.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.sap.cloud.mobile.fiori.onboarding.SimpleProgressScreen
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.databinding.FragmentLogoutBinding
import com.sap.cloud.mobile.flowv2.services.FlowTimeoutLockService
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.user.UserService
import app.flow.FlowInterruptEvent
import app.flow.WarningMessage
import app.parcel.EulaPrompt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogFactory

class LogoutFragment: FlowStepFragment() {

        /**
         * Must be called from a coroutine. updateProgress switches to the main dispatcher itself,
         * so the caller's dispatcher does not matter for the UI update.
         */
        private suspend fun doLogout() {
            val timeoutLock = SDKInitializer.getService<FlowTimeoutLockService>()
            // When no FlowTimeoutLockService is registered, the lock step is skipped.
            timeoutLock?.lock()

            updateProgress(R.string.delete_data)
            logger.info("calling logout api...")

            val result = UserService().logoutUser(
                    FlowContextRegistry.config.currentUser?.user?.userId,
                    clientId)
            // On failure, stepDone is never reached, so the step stays open and the flow is only
            // interrupted with the cannot-erase message.
            if (result is Failure) {
                SDKInitializer.getService<FlowTimeoutLockService>()?.enabled = true
                flowViewModel.businessDataMap.put(
                    FlowInterruptEvent(getString(R.string.cannot_erase_data)
                    ), "key.flow.interrupt.event", true)


            } else {
                try {
                    logger.info("delete oauth toke if needed...")
                    // Removal runs only when an app config exists and its serviceUrl parses to a
                    // non-null host; otherwise nothing is removed.
                    FlowContextRegistry.config.appConfig?.let { oauthConfig ->
                        Uri.parse(oauthConfig.serviceUrl).host?.let { host ->
                            val userStoreManager = FlowContextRegistry.userStoreManager
                            // Remove the stored data for the service host on the IO dispatcher
                            withContext(Dispatchers.IO) {
                                // The array holds only the host, so exactly one stored value is
                                // removed.
                                for (key in arrayOf(host)) {
                                    userStoreManager.userStore.removeValue(key)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A removal error is only logged, and stepDone below still runs, so logout
                    // completes even if the stored value remains.
                    logger.warn("failed to remove token from db: ${e.message}")
                }
                stepDone(R.id.logoutStep)
            }
        }

        // View binding boilerplate
        private val binding: FragmentLogoutBinding
            get() = _binding as FragmentLogoutBinding
        /**
         * Reads through binding, so it is usable only after onCreateView has set _binding.
         */
        private val progressScreen: SimpleProgressScreen get() = binding.progressLogout

        private suspend fun updateProgress(@StringRes resource: Int) {
            // Setting the message touches a view, so it runs on the main dispatcher whatever
            // thread doLogout is on.
            withContext(Dispatchers.Main) {
                progressScreen.setMessage(getString(resource))
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = cloneLayoutInflater(inflater).inflate(R.layout.fragment_logout, container, false)

            // The binding getter casts _binding to FragmentLogoutBinding, so it must be set here
            // before binding.root is read.
            _binding = FragmentLogoutBinding.bind(view)

            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The first EulaPrompt keyed "logout" supplies the dialog texts, and each missing
            // field falls back to a string resource.
            val disclaimerRequest = (FlowContextRegistry.config.screenSettings as List<*>)
                .firstOrNull { it is EulaPrompt && it.key == "logout" } as EulaPrompt?
            val activateRequire2FA = FlowContextRegistry.config.flowOptions.confirmLogout
            // Logout proceeds when there is no clientId or the network is available; a clientId
            // with no network leads to the offline interrupt below.
            if (clientId == null || EventDispatcher.networkAvailable) {
                if (activateRequire2FA) {
                    // ask for confirmation before logging out
                    flowViewModel.businessDataMap.put(
                        WarningMessage(
                            disclaimerRequest?.title ?: getString(R.string.data_delete),
                            disclaimerRequest?.body,
                            disclaimerRequest?.acceptLabel ?: getString(R.string.ok),
                            disclaimerRequest?.declineLabel ?: getString(R.string.cancel),
                            suspend { doLogout() },
                            suspend {
                             // Declining posts an interrupt event with a null message instead of
                             // logging out.
                             flowViewModel.businessDataMap.put(
                                FlowInterruptEvent(null), "key.flow.interrupt.event", true)
                            }
                        ),
                        "key.flow.interrupt.event",
                        true
                    )
                } else {
                    // Launched in the view model's scope, so the coroutine is bound to the view
                    // model rather than to this fragment's view.
                    flowViewModel.viewModelScope.launch {
                        doLogout()
                    }
                }
            } else {
                flowViewModel.businessDataMap.put(
                    FlowInterruptEvent(getString(R.string.data_delete_offline)), "key.flow.interrupt.event", true
                )
            }
        }

    companion object {
        /**
         * One logger shared by all instances.
         */
        private val logger = LogFactory.getLogger(LogoutFragment::class.java)
    }

}
