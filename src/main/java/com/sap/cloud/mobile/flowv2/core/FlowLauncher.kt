package com.sap.cloud.mobile.flowv2.core

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import com.sap.cloud.mobile.flowv2.ext.FlowActivityContract
import com.sap.cloud.mobile.flowv2.ext.FlowStateListener
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.cloud.mobile.foundation.authentication.OAuth2WebOption
import com.sap.cloud.mobile.foundation.ext.CustomTabsHelper
import com.sap.cloud.mobile.foundation.model.AppConfigBuilder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * This is the class that launch the flow. The flow core logic starts here.
 */
object FlowLauncher {

    /**
     * Create a flow instance according to the given flow type.
     * @param flowType The type of flow that will be created.
     * @param application The parent object.
     */
    fun createFlow(flowType: FlowType, application: Application) =
        when (flowType ) {
            FlowType.CHANGEPASSCODE -> ChangePasscodeFlow(application)
            FlowType.RESET -> ResetFlow(application)
            FlowType.DEL_REGISTRATION -> DelRegistrationFlow(application)
            FlowType.LOGOUT -> LogoutFlow(application)
            // These three types share the restore flow. Any unlisted type falls back to
            // onboarding.
            FlowType.RESTORE, FlowType.TIMEOUT_UNLOCK, FlowType.VERIFY_PASSCODE ->
                RestoreFlow(application)
            else -> OnboardingFlow(application)
        }.apply { this.started = true }

    /**
     * Start the flow described by [config] in a [FlowActivity]. Errors that end the flow are
     * reported to [callback].
     */
    fun start(
        activity: Activity,
        config: FlowContext,
        callback: (Short, Int, Intent?) -> Unit) {
        val flowCallback = FlowActivityContract(activity, callback)
        val stateListener = config.flowStateListener ?: FlowStateListener()
        val options = config.flowOptions
        // Custom Tabs were requested but the device cannot show them, so the web view is used
        // instead.
        val downgradeWebView = (options.oAuthAuthenticationOption === OAuth2WebOption.CCT) && (!CustomTabsHelper.isCustomTabsSupported(activity))
        // With no app definition given, one is built from a fixed app id and host.
        val appConfig = config.appConfig ?: AppConfigBuilder()
            .setAppId("app_id")
            .setHost("host")
            .build()
        val flowOptions = if (downgradeWebView) {
            options.with().oAuth2WebOption(OAuth2WebOption.WEB_VIEW).build()
        } else {
            options
        }
        // Later steps read this stored copy. The caller's config is left unchanged.
        FlowContextRegistry.updateConfig(config.copy(flowOptions = flowOptions, appConfig = appConfig, flowStateListener = stateListener, flowActivityResultContract = flowCallback))
        flowCallback.requestCode = config.flowRequestCode

        //Check if flow is being called from widget
        val activityIntent = Intent(activity, FlowActivity::class.java).apply {
            // True when the calling activity is itself a widget configuration activity.
            putExtra("key.flow.start.with.widget.config", activity.packageManager.queryIntentActivities(Intent().setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE), 0).any { it.activityInfo.name == activity.javaClass.name })

        }
        // this is the entry for the flow
        GlobalScope.launch(FlowExceptionHandler(activity, config, callback)) {
            // Runs in GlobalScope, so it is not tied to the activity's lifecycle. Failures are
            // reported through FlowExceptionHandler.
            startFlowCoroutine(config, activityIntent, activity, callback)
        }
    }
}
