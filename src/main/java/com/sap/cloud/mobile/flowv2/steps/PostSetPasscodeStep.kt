/*
 * Runs the work that follows setting a passcode, behind a progress screen, then moves on to the
 * data sync step. onCreateView builds the binding that onViewCreated later reads. onViewCreated
 * clears a stored flag and cancels a notification. For the ONBOARDING, CREATE_ACCOUNT and
 * FORGOT_PASSCODE flows it then collects a flow built by prepareFlow, which saves the
 * multiple-user mode, downloads the theme, prepares the current user and emits user-switch and
 * offline-key events. Any exception stops navigation and posts an interrupt event into the
 * business data map instead.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.flow.FlowInterruptEvent
import app.onboarding.SimpleProgressBindingSeventh
import com.sap.cloud.mobile.fiori.onboarding.SimpleProgressScreen
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.BusinessDataMap
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.ext.OfflineKeyReady
import com.sap.cloud.mobile.flowv2.ext.UserSwitched
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.model.OAuth
import com.sap.cloud.mobile.foundation.settings.FoundationSettings
import com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy
import com.sap.cloud.mobile.foundation.theme.ThemeDownloadService
import com.sap.cloud.mobile.foundation.user.DeviceUser
import com.sap.cloud.mobile.foundation.user.User
import com.sap.cloud.mobile.foundation.user.createUser
import com.sap.cloud.mobile.foundation.user.findUserById
import com.sap.cloud.mobile.foundation.user.makeCurrent
import com.sap.cloud.mobile.foundation.user.setOnBoarded
import com.sap.cloud.mobile.flowv2.ext.FlowStateObserver
import com.sap.cloud.mobile.flowv2.ext.notifyFlowStateChanged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogFactory
import logging.Logger2 as Logger

class PostSetPasscodeStep : FlowStepFragment() {

    companion object {
        private val logger: Logger = LogFactory.getLogger(PostSetPasscodeStep::class.java)
    }

    /**
     * Casts the base fragment's _binding on every read, so it is usable only after onCreateView
     * has assigned it; an earlier read fails the cast.
     */
    private val binding: SimpleProgressBindingSeventh
        get() = _binding as SimpleProgressBindingSeventh

    private suspend fun getOfflineKey(): String? {
        // A registered settings service never has the expected type, so the cast fails
        if (SDKInitializer.getService<FoundationSettings>() != null) {
            throw java.lang.ClassCastException()
        }
        return null
    }

    /**
     * Returns null when the business data holds no user under "key.user.to.save". Otherwise it
     * finds or creates the device user, stores it in the config, and makes it current. The
     * returned pair starts as (user, null) and is replaced by (current, previous) only if
     * makeCurrent runs its callback before returning.
     */
    private suspend fun prepareCurrentUser(dt: BusinessDataMap): Pair<DeviceUser?, DeviceUser?>? {
        var user: DeviceUser?

        val userToSave = dt.get("key.user.to.save") as User? ?: return null // null means do not save user

        val du = FlowContextRegistry.deviceUserManager
        user = du.findUserById(userToSave.userId)

        if (user == null) {
            user = du.createUser(userToSave)
        }

        FlowContextRegistry.updateConfig(FlowContextRegistry.config.copy(currentUser = user))

        val policy = dt.get("key.pass.code.policy")

        if (policy != null) {
            // The policy's retry limit is stored as this user's number of retries left.
            FlowContextRegistry.appStoreManager.saveRetryLeft(user!!, (policy as PasscodePolicy).retryLimit)
        }

        var userPair: Pair<DeviceUser?, DeviceUser?> = Pair(user, null)

        // Reads back the current user written to the config above, so the update must come first.
        FlowContextRegistry.deviceUserManager.makeCurrent(FlowContextRegistry.config.currentUser!!) { current: DeviceUser?, previous: DeviceUser? -> userPair = Pair( current, previous) }

        return userPair
    }

    /**
     * The config is read and cast when prepareFlow is called, so a missing or wrong entry throws
     * inside the caller's try. The block itself runs only when the flow is collected, one step per
     * emission.
     */
    private suspend fun prepareFlow(): Flow<Any?> {
        val bd = flowViewModel.businessDataMap
        val config = bd.get("key.application.config") as AppConfig
        val flow = flow<Any?> {

            saveMultipleUserMode()
            // The null emissions mark progress between steps; the collector ignores them because
            // they are not FlowStateObserver instances.
            emit(null)

            val themeService = SDKInitializer.getService<ThemeDownloadService>()
            if (themeService != null) {
                val isOAuth = config.auth is OAuth
                // A failed download is only logged and does not stop the flow.
                when (val result = themeService.downloadTheme(config.serviceUrl, config.appId, isOAuth)) {
                    is SuccessResult<*> -> {
                        logger.info("Theme download succeed.")
                    }
                    is Failure -> {
                        logger.error("Theme download error: ${result.message}")
                    }
                }
            }
            emit(null)

            val pair = prepareCurrentUser(bd)
            // When prepareCurrentUser returns null, the user already current in the config is
            // reported with no previous user; if there is none, the !! throws and the caller's
            // catch handles it.
            val userSwitched = if (pair != null) {
                val (cu, pu) = pair
                UserSwitched(cu!!, pu)
            } else {
                UserSwitched(FlowContextRegistry.config.currentUser!!, null)
            }

            emit(userSwitched)

            emit(OfflineKeyReady(getOfflineKey()))
        }
        return flow
    }

    private suspend fun saveMultipleUserMode() {
        // Only the ONBOARDING flow saves the multiple-user mode. For example, a CREATE_ACCOUNT run
        // still downloads the theme and prepares the user but skips this save.
        if (runningFlowName == "ONBOARDING") {
            FlowContextRegistry.appStoreManager.saveMultipleUserMode(FlowContextRegistry.config.multipleUserMode)
        }
    }

    private suspend fun updateScreenDescription(text: String) {
        // Switches to the main thread to update the progress screen's message.
        withContext(Dispatchers.Main) {
            binding.simpleProgressScreen.setMessage(text)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val clonedInflater = cloneLayoutInflater(inflater)
        val rootView: View = clonedInflater.inflate(R.layout.onboarding_simple_progress, container, false)
        val progressScreen: SimpleProgressScreen? = ViewBindings.findChildViewById(rootView, R.id.simple_progress_screen)
        // If the layout lacks the progress screen view, the resource name of the missing ID is put
        // into the thrown exception.
        if (progressScreen != null) {
            _binding = SimpleProgressBindingSeventh(rootView as ConstraintLayout, progressScreen)
            return binding.rootView
        }
        val resourceName = rootView.getResources().getResourceName(R.id.simple_progress_screen)
        throw java.lang.NullPointerException("Missing required view with ID: " .plus( resourceName))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Launched in the view model's scope, so the work belongs to the view model's lifecycle
        // rather than the fragment view's.
        flowViewModel.viewModelScope.launch {
            updateScreenDescription(getString(R.string.sap_mobile_services_onboarding_postsetpasscode_description))

            FlowContextRegistry.userStoreManager.saveData("key.force.change.passcode.with.new.policy", null, false)
            val nm = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancel(null, 20200403)
            val startFlowName = runningFlowName
            // When no flow name is set, or the flow is not one of the three listed, the
            // post-passcode work is skipped and the step finishes at once.
            if (startFlowName == null) {
                stepDone(R.id.action_nav_postSetPasscodeStep_to_dataSyncStep, true)
                return@launch
            }

            if (!listOf("ONBOARDING", "CREATE_ACCOUNT", "FORGOT_PASSCODE").contains(startFlowName)) {
                stepDone(R.id.action_nav_postSetPasscodeStep_to_dataSyncStep, true)
                return@launch
            }


            try {
                val flow = prepareFlow()
                // The producer runs on IO; the buffer lets it run ahead of the collector
                flow.flowOn(Dispatchers.IO).buffer(2).collect { if (it is FlowStateObserver) notifyFlowStateChanged(it) }
                // Navigation happens only after every emission has been collected without an
                // exception.
                stepDone(R.id.action_nav_postSetPasscodeStep_to_dataSyncStep, true)

            } catch (e: Exception) {
                FlowContextRegistry.config.currentUser?.let { FlowContextRegistry.deviceUserManager.setOnBoarded(it) }
                val currentFlowData = flowViewModel.businessDataMap
                currentFlowData.put(FlowInterruptEvent(e.message), "key.flow.interrupt.event", true)
            }
        }
    }
}
