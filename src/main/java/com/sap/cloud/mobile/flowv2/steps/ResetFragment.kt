/*
 * Runs the reset step of a flow: it either asks an onboarded user to confirm, reports a session
 * timeout, or resets straight away. A reset locks the app when a timeout lock service exists,
 * shows a progress message and clears the running flow name. It then works in parallel on IO: one
 * job notifies the flow listener, logs the user out and deletes user stores, while another resets
 * usage stores. Once that work ends, secure store managers and web view cookies are cleared and
 * the step finishes, perhaps after an offline-logout dialog. All results reach the flow as
 * flowViewModel.businessDataMap entries under "key.flow.interrupt.event".
 */
package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import app.flow.FlowInterruptEvent
import app.flow.InfoMessage
import app.flow.WarningMessage
import app.parcel.EulaPrompt
import com.sap.cloud.mobile.fiori.onboarding.SimpleProgressScreen
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import app.onboarding.SimpleProgressBindingFourth
import com.sap.cloud.mobile.flowv2.ext.InfoMessageOption
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.cloud.mobile.flowv2.services.FlowTimeoutLockService
import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.user.getAllUsers
import com.sap.cloud.mobile.foundation.usage.UsageService
import com.sap.cloud.mobile.foundation.user.UserService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

class ResetFragment : FlowStepFragment() {

    companion object {
        private val logger = LoggerFactory.getLogger(ResetFragment::class.java)
    }

    /**
     * Casts _binding on every read, so it throws if read before onCreateView assigns it.
     */
    private val binding: SimpleProgressBindingFourth
        get() = _binding as SimpleProgressBindingFourth

    /**
     * The lazy value is fixed from the binding on first access, which has to come after
     * onCreateView.
     */
    private val progressScreen: SimpleProgressScreen by lazy { binding.simpleProgressScreen }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = cloneLayoutInflater(inflater).inflate(R.layout.fragment_reset, container, false)
        // _binding must be set here because the return line below reads it through the casting
        // getter.
        _binding = SimpleProgressBindingFourth.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Picks the prompt whose key is "reset"; its texts replace the default warning strings.
        val css: (EulaPrompt) -> Boolean = { it.key == "reset" }

        // screenSettings may hold items of mixed types, so only EulaPrompt entries are tested;
        // with no match resetEula is null and string resources are used.
        val onboardingActions = FlowContextRegistry.config.screenSettings as List<*>
        val resetEula = onboardingActions.firstOrNull { action ->
            action is EulaPrompt && css(action)
        } as EulaPrompt?

        val isOnboarded = FlowContextRegistry.config.currentUser?.onBoarded == true
        // When a clientId exists but the HTTP client is not ready, the step ends with a
        // session-timeout interrupt and no reset runs.
        if (clientId != null && !EventDispatcher.httpClientReady) {
            flowViewModel.businessDataMap.put(
                FlowInterruptEvent(getString(R.string.init_session_timeout_error)),
                "key.flow.interrupt.event",
                true
            )
        } else {
            // Onboarded users must confirm: accepting runs the reset, declining posts an interrupt
            // event with a null message.
            if (isOnboarded) {
                flowViewModel.businessDataMap.put(
                    WarningMessage(
                        message = resetEula?.body ?: getString(R.string.app_reset_warning),
                        title = resetEula?.title,
                        positiveButtonText = resetEula?.acceptLabel ?: getString(R.string.yes),
                        negativeButtonText = resetEula?.declineLabel ?: getString(R.string.no),
                        positiveAction = { resetApplication() },
                        negativeAction = {
                            flowViewModel.businessDataMap.put(
                                FlowInterruptEvent(null),
                                "key.flow.interrupt.event",
                                true
                            )
                        }
                    ),
                    "key.flow.interrupt.event",
                    true
                )
            } else {
                // With no onboarded user there is nothing to confirm, so the reset starts at once.
                resetApplication()
            }
        }
    }

    private fun resetApplication() {
        // Written by the IO job and read in the completion block; it stays null if logout threw or
        // never ran, so the offline dialog then never shows.
        var logoutResult: Any? = null
        // The handler logs failures from the reset work; cleanup still runs in the completion
        // block.
        flowViewModel.viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            logger.warn("Error when resetting application: ${e.message}")
        }) {

            // Skipped when no FlowTimeoutLockService is registered.
            SDKInitializer.getService<FlowTimeoutLockService>()?.lock()

            updateProgress(R.string.onboarding_repairing)
            flowViewModel.businessDataMap.put(null, "key.running.flow.name", true)

            // coroutineScope waits for both IO jobs; if one fails, the other is cancelled and the
            // error reaches the exception handler.
            coroutineScope {
                launch(Dispatchers.IO) {
                    logger.info("Notify flow listener of reset application.")
                    FlowContextRegistry.config.flowStateListener?.onFlowEvent()

                    logger.info("Remove cookies from CCT if necessary.")
                    // Reads currentUser before resetUserStores sets it to null in the config, so
                    // this order must stay.
                    logoutResult = UserService().logoutUser(
                        FlowContextRegistry.config.currentUser?.firstName,
                        clientId
                    )
                    logger.info("Resetting user secure stores.")
                    resetUserStores()
                }
                launch(Dispatchers.IO) {
                    logger.info("Resetting usage secure stores.")
                    resetUsageStores()
                }
            }
        }.invokeOnCompletion {
            // The completion block runs after success, failure or cancellation, so the cleanup
            // below follows every reset attempt.
            flowViewModel.viewModelScope.launch {

                try {
                    // Reset the secure store managers
                    FlowContextRegistry.resetSecureStoreManagers()
                } catch (e: Exception) {
                    // The error is only logged, so cookie removal and finishing the step still
                    // happen.
                    logger.warn("Error when resetting secure store managers: ${e.message}")
                }

                // Clear the Cookies from web view:
                CookieManager.getInstance().removeAllCookies(null)

                // A failed logout while offline triggers a dialog whose action finishes the step;
                // any other result finishes it directly.
                if (logoutResult is Failure && !EventDispatcher.networkAvailable) {
                    // Show error dialog
                    flowViewModel.businessDataMap.put(
                        InfoMessage(
                            message = getString(R.string.offline_logout_error),
                            infoMessageOption = InfoMessageOption.DIALOG,
                            action = { stepDone(R.id.resetFragment) }
                        ),
                        "key.flow.interrupt.event",
                        true
                    )
                } else {
                    stepDone(R.id.resetFragment)
                }
            }
        }
    }


    /**
     * Does nothing when no UsageService is registered.
     */
    private suspend fun resetUsageStores() {
        withContext(Dispatchers.IO) {
            SDKInitializer.getService<UsageService>()?.resetStores()
        }
    }


    /*
     * Resets the user stores
     */
    private suspend fun resetUserStores() {
        withContext(Dispatchers.IO) {
            val session = FlowContextRegistry
            // The config is switched back to onboarding, with no current user, before any user
            // store is deleted.
            session.updateConfig(
                session.config.copy(
                    flowType = FlowType.ONBOARDING, currentUser = null
                )
            )

            // Users are fetched page by page
            var page = 0
            // A page shorter than 20 users is taken as the last. For 45 users, pages 0 and 1
            // return 20 each and page 2 returns 5, so the loop stops there. For exactly 40 users,
            // page 2 comes back empty and the while condition ends the loop.
            var userList = session.deviceUserManager.getAllUsers(page)
            // With no users on the first page, no stores are deleted, but the config change above
            // has already been applied.
            if (userList.isEmpty()) {
                return@withContext
            }
            do {
                for (user in userList) {
                    val store = session.userStoreManager
                    store.deleteStore(user, true)
                }
                if (userList.size < 20) {
                    break
                }
                page++
                userList = session.deviceUserManager.getAllUsers(page)
            } while (userList.isNotEmpty())
        }
    }

    private fun updateProgress(@StringRes messageId: Int) {
        // Each call creates a new main-thread scope, so the message is set on the UI thread
        // whichever coroutine calls this.
        MainScope().launch {
            progressScreen.setMessage(getString(messageId))
        }
    }
}
