/*
 * Deletes the signed-in user's registration on the server and removes that user's local data, as
 * one step of an onboarding flow. onViewCreated decides how to start. It either posts a consent
 * warning whose accept callback runs deleteRegistration, starts the deletion directly, or reports
 * that the device is offline. deleteRegistration does the server call and local cleanup on an IO
 * coroutine in the flow view model's scope, then returns to the Main thread to clear cookies and
 * the current user. The step reports dialogs, interrupts and cancellations to the flow by putting
 * objects into businessDataMap under "key.flow.interrupt.event".
 */
package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.lifecycle.viewModelScope
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import app.onboarding.SimpleProgressBindingFifth
import com.sap.cloud.mobile.flowv2.ext.InfoMessageOption
import com.sap.cloud.mobile.flowv2.services.FlowTimeoutLockService
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.usage.UsageService
import com.sap.cloud.mobile.foundation.user.UserService
import com.sap.cloud.mobile.foundation.user.clearCurrentUser
import com.sap.cloud.mobile.foundation.user.deleteUserById
import com.sap.cloud.mobile.foundation.user.findUserById
import app.parcel.EulaPrompt
import app.flow.FlowInterruptEvent
import app.flow.InfoMessage
import app.flow.WarningMessage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

/**
 * Perform self deletion action within the step guarded by EULA agreement
 */
class DelRegistrationFragment : FlowStepFragment() {

    /**
     * Cached on first access, so it must not be read before onCreateView has set _binding.
     */
    private val progressScreen by lazy {
        binding.simpleProgressScreen
    }

    /**
     * Casts the base class's _binding on every read, so this fails if _binding is unset or holds
     * another binding type.
     */
    private val binding: SimpleProgressBindingFifth
        get() = _binding as SimpleProgressBindingFifth

    /**
     * Takes the timeout lock and shows progress first. Without a current user in the config,
     * nothing else runs and stepDone is never reached.
     */
    private suspend fun deleteRegistration() {
        val lockService = SDKInitializer.getService<FlowTimeoutLockService>()
        // If no FlowTimeoutLockService is registered, no lock is taken.
        lockService?.lock()
        updateProgress(R.string.eula_alt_deleting_registration)
        FlowContextRegistry.config.currentUser?.let { user ->
            user.user.userId.let { userId ->
                flowViewModel.run {
                    // The coroutine is launched rather than awaited, so deleteRegistration returns
                    // before deletion finishes. The empty handler swallows any uncaught exception
                    // from this block.
                    viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
                        logger.info("Deleting user registration...")
                        updateProgress(R.string.eula_alt_deleting_account)
                        // A thrown exception becomes a Failure, so local cleanup below still runs
                        // when the server call fails. A null exception message becomes an empty
                        // string.
                        val result = try {
                            // Make web request to delete registration of user
                            UserService().deleteRegistration(userId, clientId)
                        } catch (e: Exception) {
                            // Yields "" when the exception carries no message.
                            Failure(e.message ?: "")
                        }
                        // Remove the locally stored data of the user
                        FlowContextRegistry.let { appSession ->
                            SDKInitializer.getService<UsageService>()?.logCustomEvent("read", "ClearAccount", null)
                            // Deletes the stored device user and its app store data only if a
                            // record with this id exists. The current user is cleared in either
                            // case.
                            appSession.deviceUserManager.findUserById(userId)?.let { user ->
                                appSession.deviceUserManager.deleteUserById(user.user.userId)
                                appSession.appStoreManager.deleteUser(user)
                            }
                            appSession.deviceUserManager.clearCurrentUser()
                        }
                        // Cookie removal, the config update and stepDone all happen on the Main
                        // thread after the local data is gone.
                        withContext(Dispatchers.Main) {
                            // must run on the Main thread because it touches the UI
                            CookieManager.getInstance().removeAllCookies(null)
                            // the current user is no longer valid, so it is cleared from the flow state
                            FlowContextRegistry.updateConfig(FlowContextRegistry.config.copy(currentUser = null))
                            // A server failure does not undo the local deletion. It only shows a
                            // dialog first, and stepDone then runs from the dialog's callback
                            // instead of immediately.
                            if (result is Failure) {
                                // report failure to delete registration
                                val msg = InfoMessage(getString(R.string.eula_alt_server_no_delete_registration),
                                    InfoMessageOption.DIALOG) {
                                    stepDone(R.id.flow_step_del_registration)
                                }
                                flowViewModel.run {
                                    businessDataMap.put(msg, "key.flow.interrupt.event", true)
                                }
                            } else {
                                // move on to the next step
                                stepDone(R.id.flow_step_del_registration)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes a string resource id and switches to Main, because it is also called from the IO
     * coroutine.
     */
    private suspend fun updateProgress(message: Int) {
        withContext(Dispatchers.Main) {
            progressScreen.setMessage(getString(message))
        }
    }

    // Override to inflate the view with View Binding.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the inflater from cloneLayoutInflater instead of the one passed in.
        val themedInflator = cloneLayoutInflater(inflater)
        val view = themedInflator.inflate(R.layout.fragment_del_registration, container, false)

        // Bind to associated layout
        this._binding = SimpleProgressBindingFifth.bind(view)
        return binding.root
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Filter out the EulaPrompt for obtaining end user consent on user registration deletion.
        val eulaPrompt = (FlowContextRegistry.config.screenSettings as List<*>).find {
            // Takes the first EulaPrompt keyed "registration_deletion". If there is none, the
            // warning below falls back to string resources, and the title stays null.
            it is EulaPrompt && it.key == "registration_deletion"
        } as EulaPrompt?
        val eulaShown = FlowContextRegistry.config.flowOptions.eulaShown
        // When clientId is null, the network check is skipped and deletion proceeds even offline.
        if (clientId == null || EventDispatcher.networkAvailable) {
            // When a EULA was shown, consent is asked before deleting. Otherwise deletion starts
            // at once.
            if (eulaShown) {
                val warningMsg = WarningMessage(
                    eulaPrompt?.body ?: getString(R.string.eula_body_message),
                    eulaPrompt?.title,
                    eulaPrompt?.acceptLabel ?: getString(R.string.continue_button_title_to_proceed),
                    eulaPrompt?.declineLabel ?: getString(R.string.cancel_button_title_not_to_proceed), {
                        // The accept callback starts the deletion.
                        this.deleteRegistration()
                    }, {
                        // Declining posts an interrupt event with a null message, and nothing is
                        // deleted.
                        this.flowViewModel.run {
                            businessDataMap.put(FlowInterruptEvent(null), "key.flow.interrupt.event", true)
                        }
                    })
                flowViewModel.run {
                    businessDataMap.put(warningMsg, "key.flow.interrupt.event", true)
                }
            } else {
                // Runs in the view model's scope, which uses the Main dispatcher;
                // deleteRegistration switches to IO itself.
                flowViewModel.viewModelScope.launch {
                    deleteRegistration()
                }
            }
        } else {
            // When offline with a clientId, no deletion is attempted and the flow is interrupted
            // with the offline message.
            val msg = FlowInterruptEvent(getString(R.string.network_offline_error_message))
            flowViewModel.run {
                businessDataMap.put(msg, "key.flow.interrupt.event", true)
            }
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(DelRegistrationFragment::class.java)
    }
}
