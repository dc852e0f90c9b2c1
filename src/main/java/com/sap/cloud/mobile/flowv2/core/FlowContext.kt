package com.sap.cloud.mobile.flowv2.core

import com.sap.cloud.mobile.flowv2.ext.FlowActivityContract
import com.sap.cloud.mobile.flowv2.ext.FlowOptions
import com.sap.cloud.mobile.flowv2.ext.FlowStateListener
import com.sap.cloud.mobile.flowv2.ext.UserIdentityHelper
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.cloud.mobile.foundation.model.AppConfig
import com.sap.cloud.mobile.foundation.model.AppConfigBuilder
import com.sap.cloud.mobile.foundation.user.DeviceUser

/**
 * Contains the runtime configuration for Flow.
 */
data class FlowContext(
    /**
     * The type of flow to start.
     */
    val flowType: FlowType = FlowType.ONBOARDING,

    /**
     * Settings for the flow screens.
     */
    val screenSettings: List<Any> = emptyList(),

    /**
     * The handler for actions raised by the flow.
     */
    val flowActionHandler: UserIdentityHelper = UserIdentityHelper(),

    /**
     * FlowOptions is a class that controls additional behavior and custom handling of some Flow screens.
     */
    val flowOptions: FlowOptions = FlowOptions(),

    /**
     * The runtime app configuration. Defaults to a placeholder id and host.
     */
    val appConfig: AppConfig? = AppConfigBuilder().apply {
        /**
         * Default argument expressions run on every construction, so each FlowContext created
         * without an appConfig gets its own newly built AppConfig with these fixed appId and host
         * values. copy() keeps whichever appConfig the source held, so pass a real configuration
         * when creating the context.
         */
        appId = "id"
        host = "host"
    }.build(),

    /**
     * A custom flow to run.
     */
    val flow: Flow? = null,

    /**
     * Set the status listener which provides a callback when a stage of the flow is complete.
     */
    val flowStateListener: FlowStateListener? = null,

    /**
     * A boolean indicating whether multiple user mode is enabled or not. If true multiple users
     * can log into the same device.
     */
    val multipleUserMode: Boolean = false,

    /**
     * The request code that is used to identify the flow request.
     */
    val flowRequestCode: Short = 2020,

    /**
     * The arguments the flow was started with; flows started from a step begin without any.
     */
    val flowArguments: Any? = null,

    /**
     * The id of the user who has forgotten their passcode.
     */
    val forgotPasscodeUserId: String? = null,

    /**
     * The currently active device user.
     */
    val currentUser: DeviceUser? = null,

    /**
     * The previously active device user.
     */
    val previousUser: DeviceUser? = null,

    /**
     * Custom [FlowActivityContract] for launching the onboarding flow activity and processing
     * returned data. None by default.
     */
    val flowActivityResultContract: FlowActivityContract? = null,

    /**
     * Whether a passcode policy that the flow stores is always enabled, whatever the server says.
     */
    val overridePasscodePolicy: Boolean = false
)
