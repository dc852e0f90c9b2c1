package com.sap.cloud.mobile.flowv2.core

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.ext.ActivityResultRegistrar
import com.sap.cloud.mobile.flowv2.ext.InfoMessageOption
import com.sap.cloud.mobile.flowv2.ext.OnboardingOrientation
import com.sap.cloud.mobile.flowv2.model.FlowType
import com.sap.cloud.mobile.flowv2.services.FlowTimeoutLockService
import com.sap.cloud.mobile.foundation.authentication.OAuth2Token
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.user.getAllUsers
import com.sap.cloud.mobile.foundation.user.getCurrentUser
import app.onboarding.FragmentHostBinding
import app.flow.FlowInterruptEvent
import app.flow.InfoMessage
import app.flow.WarningMessage
import java.util.Locale
import kotlin.reflect.KClass
import kotlin.system.exitProcess
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Responsible for hosting all flow fragments.
 */
class FlowActivity : AppCompatActivity() {
    companion object {
        @JvmField
        val logger = LoggerFactory.getLogger(FlowActivity::class.java)
    }

    private lateinit var binding: FragmentHostBinding
    val flowViewModel: FlowViewModel by lazy { ViewModelProvider(this).get() }
    /**
     * Read once when the activity is constructed, so a later locale change does not affect
     * animation direction for this instance.
     */
    private val isRtl: Boolean = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    /**
     * Adds a destination to the live graph at runtime, so flows can navigate to step ids the
     * navigation resource does not declare.
     */
    private fun addDestinations(stepId: Int, fragmentClass: KClass<out FlowStepFragment>) {
        val navigator = FragmentNavigator(this, supportFragmentManager, R.id.fragment_container)
        val destination = FragmentNavigator.Destination(navigator)
        destination.id = stepId
        destination.label = null
        destination.setClassName(fragmentClass.qualifiedName!!)
        val graph = getNavController().graph
        graph.addDestination(destination)
    }

    /**
     * Creates an observer to handle changes in FlowDataStatus.
     *
     * @param flow The Flow instance associated with the navigation observation.
     * @return An observer function that handles navigation events and triggers the next step in the flow.
     */
    private fun createObserver(flow: Flow) = Observer<FlowDataStatus> { status: FlowDataStatus ->
        flowViewModel.viewModelScope.launch(FlowExceptionHandler2(this, 0)) {
            // Trigger the step execution based on the current observed stepId.
            val nextStep = flow.runStep(status.currentStep, flowViewModel.businessDataMap)
            // A null next step means the flow gives no next step, so nothing is navigated.
            nextStep?.let { (stepId, _) ->
                // -200 marks the end of the flow.
                if (stepId == -200) {
                    // If flow end, invoke flow callback and finish the activity.
                    flowViewModel.viewModelScope.launch { flow.onFinish() }.invokeOnCompletion {
                        FlowContextRegistry.reset()
                        // When a result contract is registered, its callback is used and
                        // flowStateListener is not told the flow finished.
                        if (!tryInvokeFlowStartCallback(Activity.RESULT_OK)) {
                            val runningFlowName =
                                flowViewModel.businessDataMap.get<String>("key.running.flow.name")
                            FlowContextRegistry.config.flowStateListener?.onFlowFinished(runningFlowName)
                        }
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                } else {
                    navigateNext(status, nextStep)
                }
            }
        }
    }

    /**
     * Terminates the current flow session and finishes the activity, carrying the flow result.
     *
     * @param hasException A Boolean indicating whether the flow terminated due to an exception (default is `false`).
     */
    fun doTerminate(hasException: Boolean = false) {
        flowViewModel.viewModelScope.launch {
            val intent =
                flowViewModel.businessDataMap.get<Any>("key.recognized.user.to.sign.in")?.let {
                    val resultIntent = Intent()
                    resultIntent.putExtra("key.recognized.user.to.sign.in", it.toString())
                    resultIntent
                } ?: run {
                    // With no recognized user and no exception, the result carries no intent at
                    // all.
                    if (hasException) Intent() else null
                }

            // Includes an indicator for flow termination with exception in intent.
            intent?.putExtra("key.flow.terminated.with.crash", hasException)

            // Trigger the flow's onEnd callback.
            FlowContextRegistry.config.flow?.onTerminate(flowViewModel.businessDataMap)
            FlowContextRegistry.reset()
            tryInvokeFlowStartCallback(Activity.RESULT_CANCELED, intent)
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
    }

    /**
     * Terminates the application by stopping the current task and closing the app completely. If a timeout lock service exists,
     * it will first lock the service before terminating the process.
     */
    private fun exitApp() {
        // Locks before closing when the timeout lock service is present, and skips locking when it
        // is absent.
        SDKInitializer.getService<FlowTimeoutLockService>()?.lock()
        finishAffinity()
        try {
            moveTaskToBack(true)
            exitProcess(0)
        } catch (e: Error) {
            logger.error("Stop the app with error: ${e.message}")
        }
    }

    /**
     * Retrieves the DialogHelper instance.
     *
     * @return The DialogHelper instance associated with the current context.
     */
    private fun getDialogHelper(): DialogHelper {
        // Each call builds a new helper on the application context.
        return DialogHelper(applicationContext)
    }

    /**
     * Retrieves the NavController for this flow.
     *
     * @return The NavController associated with the current view.
     */
    fun getNavController(): NavController {
        // Needs binding, so this must not be called before onCreate assigns it.
        return Navigation.findNavController(binding.fragmentContainer)
    }

    private fun getThemeWrapper(): ContextThemeWrapper {
        // The host layout is inflated with the theme from the flow options, not the activity
        // theme.
        return ContextThemeWrapper(applicationContext, FlowContextRegistry.config.flowOptions.themeResId)
    }

    /**
     * Enable full screen mode for FlowActivity
     */
    private fun applyFullScreenMode() {
        // The controller picks the implementation for the device's API level.
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
    }

    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleSpecialBackPress()
                }
            })
    }

    private fun handleInterruptEvent() {
        // Events are delivered only while this activity's lifecycle is active.
        flowViewModel.interruptEvents.observe(this) {
            when (it) {
                is FlowInterruptEvent -> {
                    val message = it.message
                    // With a message, termination waits for the dialog's action. Without one, it
                    // happens at once.
                    if (message != null) {
                        getDialogHelper().showErrorDialog(
                            supportFragmentManager,
                            message,
                            getString(R.string.FLOW_00_EXITING),
                            null
                        ) {
                            doTerminate()
                        }
                    } else {
                        doTerminate()
                    }
                }

                is WarningMessage -> {
                    val fragment: DialogFragment = DialogHelper.ErrorDialogFragment(
                        it.message,
                        // dialog theme style
                        R.style.FlowErrorDialogTheme,
                        it.title ?: getString(R.string.FLOW_00_WARNING),
                        it.positiveButtonText,
                        it.negativeButtonText,
                        {
                            // Without a positive action, the positive button pops back to the
                            // previous step.
                            it.positiveAction?.let { action ->
                                flowViewModel.viewModelScope.launch {
                                    action()
                                }
                            } ?: getNavController().popBackStack()
                        },
                        {
                            // Without a negative action, the negative button adds no behaviour of
                            // its own.
                            it.negativeAction?.let { action ->
                                flowViewModel.viewModelScope.launch {
                                    action()
                                }
                            }
                        }
                    )
                    // Not cancelable, so the warning closes only through one of its buttons.
                    fragment.isCancelable = false
                    fragment.show(supportFragmentManager, "ERROR")
                }

                is InfoMessage -> {
                    // A per-message option overrides the default in the flow options.
                    when (it.infoMessageOption ?: FlowContextRegistry.config.flowOptions.infoMessageOption) {
                        InfoMessageOption.DIALOG -> {
                            getDialogHelper().showErrorDialog(
                                supportFragmentManager,
                                it.message, it.title, it.positiveButtonText, it.action
                            )
                        }

                        InfoMessageOption.TOAST -> Toast.makeText(
                            this,
                            it.message,
                            Toast.LENGTH_LONG
                        ).show()

                        InfoMessageOption.NO_SHOW -> {
                            logger.info("Information message received but not shown on UI: ${it.message}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Function to handle special result when back button is pressed.
     */
    fun handleSpecialBackPress() {
        // Without a current destination there is no step to check.
        if (getNavController().currentDestination == null) return
        val currentStepId = getNavController().currentDestination!!.id
        val runningFlowName =
            flowViewModel.businessDataMap.get<String>("key.running.flow.name")
        // The running flow name is the one stored when the flow instance was prepared.
        when (runningFlowName) {
            "CHANGEPASSCODE" -> {
                if (currentStepId == R.id.change_passcode_success) {
                    // The user lookup suspends, so it runs in a coroutine. The exit happens only
                    // at the success step when no onboarded user remains.
                    MainScope().launch {
                        val currentUser = FlowContextRegistry.deviceUserManager.getCurrentUser()
                        // Exit when there is no current user or the user is not onboarded.
                        if (currentUser == null || !currentUser.onBoarded) {
                            exitApp()
                        }
                    }
                }
            }

            "RESTORE", "TIMEOUT_UNLOCK" -> {
                // Restore and unlock flows close the app from either success step.
                if (currentStepId in listOf(
                        R.id.change_passcode_success,
                        R.id.restore_success
                    )
                ) {
                    exitApp()
                }
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Initializes and sets up the flow for the user by resolving necessary dependencies
     * and preparing for both onboarding and restoration flows.
     *
     * @param isOnboarded Indicates whether the user is onboarded or not.
     */
    private suspend fun initializeFlow(isOnboarded: Boolean) {
        FlowContextRegistry.config.apply {
            val token = intent.getSerializableExtra("key.cross.login.oauth2.token")
            token?.let {
                // The extra must be an OAuth2Token. Any other serializable value throws
                // ClassCastException here.
                flowViewModel.businessDataMap.put(it as OAuth2Token, "key.cross.login.oauth2.token", false)
            }

            // A flow supplied in the config is kept, and only its user data is loaded. Without
            // one, a flow is created from the flow type.
            if (flow == null) {
                this@FlowActivity.prepareFlowInstance(isOnboarded)
            } else {
                this@FlowActivity.prepareBusinessDataFromAppStore(isOnboarded)
            }
        }
    }

    /**
     * Checks if the system-wide animation durations are set to a value other than zero.
     *
     * @return A Boolean value: `true` if animations are enabled (both animator duration
     * and transition animation scales are not zero), or `false` otherwise.
     */
    private fun isAnimationEnabled(): Boolean {
        val animatorScale = Settings.Global.getFloat(
            this.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f
        )
        val transitionScale = Settings.Global.getFloat(
            this.contentResolver, Settings.Global.TRANSITION_ANIMATION_SCALE, 1.0f
        )
        // Animations count as off if either scale is zero. A missing setting defaults to 1.0, so
        // it counts as on.
        return (animatorScale != 0.0f && transitionScale != 0.0f)
    }

    /**
     * State driven navigator, this will pass the business data of the flow status to the fragment of the next step.
     */
    fun navigateNext(
        flowStatus: FlowDataStatus,
        nextStep: Pair<Int, Any?>
    ) {
        val stepId = nextStep.first
        @Suppress("UNCHECKED_CAST")
        val fragmentClazz = nextStep.second as KClass<out FlowStepFragment>?
        val bundle = Bundle()
        // Each step pair becomes a string argument. If two pairs share a key, the later one wins.
        flowStatus.steps?.forEach { bundle.putString(it.first, it.second) }
        val inflater = getNavController().graph
        if (inflater.findNode(stepId) == null) {
            // A step that is not yet in the graph must come with its fragment class. A null class
            // throws here.
            addDestinations(stepId, fragmentClazz!!)
        }
        // When popCurrent is set, the current step is popped inclusively, so back never
        // returns to it. Otherwise -1 leaves the back stack as it is.
        val popUpToId = if (flowStatus.popCurrent) flowStatus.currentStep else -1
        var navOptions: NavOptions
        // animation config
        if (isAnimationEnabled()) {
            val enterAnim: Int
            val popEnterAnim: Int
            val exitAnim: Int
            val popExitAnim: Int
            if (isRtl) {
                /**
                 * For RTL languages the directions of the forward and backward animations are swapped.
                 */
                enterAnim = R.anim.nav_default_pop_enter_anim
                exitAnim = R.anim.nav_default_pop_exit_anim
                popEnterAnim = R.anim.nav_default_enter_anim
                popExitAnim = R.anim.nav_default_exit_anim
            } else {
                enterAnim = R.anim.nav_default_enter_anim
                exitAnim = R.anim.nav_default_exit_anim
                popEnterAnim = R.anim.nav_default_pop_enter_anim
                popExitAnim = R.anim.nav_default_pop_exit_anim
            }
            navOptions =
                NavOptions.Builder().setPopUpTo(popUpToId, flowStatus.popCurrent)
                    .setEnterAnim(enterAnim)
                    .setExitAnim(exitAnim).setPopEnterAnim(popEnterAnim)
                    .setPopExitAnim(popExitAnim)
                    .build()
        } else {
            // Disable animations when system animation scale is set to 0
            navOptions = NavOptions.Builder().setPopUpTo(popUpToId, flowStatus.popCurrent).build()
        }
        getNavController().navigate(stepId, bundle, navOptions)
    }

    /**
     * Loads the passcode and usage store data of the current user from the application store into the flow store.
     */
    private suspend fun prepareBusinessDataFromAppStore(isOnboarded: Boolean = true) {
        if (isOnboarded) {
            val user = FlowContextRegistry.config.currentUser!!
            run {
                // The user's stored entry is read (onboarding created it); without one, nothing is put into the store.
                val appStoreUser = FlowContextRegistry.appStoreManager.findUser(user) ?: return@run
                with(flowViewModel.businessDataMap) {
                    put(appStoreUser.policy, "key.pass.code.policy", false)
                    put(appStoreUser.passCodeRetryLeft, "key.pass.code.retry.left", false)
                    val timestamp = appStoreUser.passCodeSetTime
                    // A timestamp of -1 is skipped, so the key stays absent instead of holding -1.
                    if (timestamp != -1L) {
                        put(timestamp, "key.pass.code.timestamp", false)
                    }
                    put(appStoreUser.usageStoreName, "key.usage.store.name", false)
                }
            }
        }
    }

    /**
     * Prepares the flow type based on the user's onboarding status and flow context.
     * Sets the current flow instance and updates the application's flow store.
     *
     * @param isOnboarded A boolean indicating whether the user is onboarded.
     */
    private suspend fun prepareFlowInstance(isOnboarded: Boolean) {
        if (isOnboarded) {
            FlowContextRegistry.appStoreManager.getAppConfig()?.let {
                flowViewModel.businessDataMap.put(it, "key.application.config", false)
            }
            // An onboarded user is never sent through onboarding again. ONBOARDING is replaced by
            // RESTORE, and other types are kept.
            val type =
                if (FlowContextRegistry.config.flowType == FlowType.ONBOARDING) FlowType.RESTORE else FlowContextRegistry.config.flowType
            FlowContextRegistry.config = FlowContextRegistry.config.copy(
                flowType = type,
                flow = FlowLauncher.createFlow(type, this@FlowActivity.application)
            )
            flowViewModel.businessDataMap.put(type.name, "key.running.flow.name", true)
            prepareBusinessDataFromAppStore()
            return
        }
        // RESET, CREATE_ACCOUNT and FORGOT_PASSCODE are kept as requested. Otherwise the flow is
        // ONBOARDING when no users exist, or RESTORE when some do.
        val flow = if (listOf(FlowType.RESET, FlowType.CREATE_ACCOUNT, FlowType.FORGOT_PASSCODE)
                .contains(FlowContextRegistry.config.flowType)
        ) {
            FlowContextRegistry.config.flowType
        } else if (FlowContextRegistry.deviceUserManager.getAllUsers(1).isEmpty()) {
            FlowType.ONBOARDING
        } else {
            logger.info("Current user is not set, but there are onboarded users.")
            // For RESTORE the app config is loaded into the config before it is put into the store
            // below.
            FlowContextRegistry.appStoreManager.getAppConfig()?.let {
                FlowContextRegistry.config = FlowContextRegistry.config.copy(appConfig = it)
            }
            FlowType.RESTORE
        }
        FlowContextRegistry.config = FlowContextRegistry.config.copy(
            flowType = flow,
            flow = FlowLauncher.createFlow(flow, this@FlowActivity.application)
        )
        flowViewModel.businessDataMap.put(flow.name, "key.running.flow.name", true)

        flowViewModel.businessDataMap.put(FlowContextRegistry.config.appConfig, "key.application.config", flow != FlowType.RESTORE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            logger.error("Unexpected error: ${e.message}")
            doTerminate(true)
        }
        val view = layoutInflater.cloneInContext(getThemeWrapper()).inflate(R.layout.fragment_host, null, false)
        binding = FragmentHostBinding.bind(view)
        setContentView(view)
        // Any orientation other than portrait or landscape leaves the orientation unspecified.
        requestedOrientation = when (FlowContextRegistry.config.flowOptions.onboardingOrientation) {
            OnboardingOrientation.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            OnboardingOrientation.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        // Register flow activity result contract
        FlowContextRegistry.config.flowActivityResultContract?.let {
            // Registered on the lifecycle and removed again in onDestroy. Its presence decides
            // whether tryInvokeFlowStartCallback reports a callback.
            activityResultObserver = ActivityResultRegistrar(activityResultRegistry, it)
            lifecycle.addObserver(activityResultObserver!!)
        }

        // Create a channel for Flow notifications
        val importance = NotificationManager.IMPORTANCE_HIGH
        // Creating a channel with an id that already exists does not duplicate it, so this can run
        // on every launch.
        val channel = NotificationChannel(
            "com.sap.cloud.mobile.android.flows2.channel",
            getString(R.string.FLOW_61_NOTIFICATION_CHANNEL_NAME),
            importance
        )
        channel.description = getString(R.string.FLOW_62_NOTIFICATION_CHANNEL_DESCRIPTION)
        channel.enableVibration(true)
        val notificationManager =
            this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        handleInterruptEvent()
        setSupportActionBar(binding.toolbar)
        // The up arrow is routed through onOptionsItemSelected to the back dispatcher.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        flowViewModel.viewModelScope.launch(FlowExceptionHandler2(this, 1)) {
            // Drop the flow status observers left by a previous launch of this activity.
            flowViewModel.stepEvents.removeObservers(this@FlowActivity)
            val startWithWidgetConfig = intent.getBooleanExtra("key.flow.start.with.widget.config", false)
            flowViewModel.businessDataMap.put(startWithWidgetConfig, "key.flow.start.with.widget.config", true)
            FlowContextRegistry.apply {
                initialize(applicationContext)
                initMultipleUserSetting()
                val result = deviceUserManager.getCurrentUser()
                config = config.copy(currentUser = result)
                // A missing current user counts as not onboarded.
                val isOnBoarded = config.currentUser?.onBoarded == true
                this@FlowActivity.initializeFlow(isOnboarded = isOnBoarded)
            }
            FlowContextRegistry.config.flow?.let {
                flowViewModel.stepEvents.observe(this@FlowActivity, createObserver(it))
            }
            // Setting the status fires the observer registered above, which asks the flow to run
            // from step -100.
            flowViewModel.stepEvents.value = FlowDataStatus(-100, false)
        }.invokeOnCompletion {
            // The back callback is registered only once startup finishes, whether it succeeded or
            // failed. Until then the default back handling applies.
            handleBackPress()
        }
    }

    private var activityResultObserver: ActivityResultRegistrar? = null

    override fun onDestroy() {
        // Removes the observer added in onCreate and drops the reference to it.
        activityResultObserver?.let {
            lifecycle.removeObserver(it)
            activityResultObserver = null
        }
        // An exception from the superclass is logged, not rethrown.
        try {
            super.onDestroy()
        } catch (e: Exception) {
            logger.error("Unexpected error: ${e.message}")
        }
    }

    /**
     * Handles the selection of options menu items by delegating to the current fragment's
     * implementation or falling back to default behavior.
     *
     * @param item The [MenuItem] that was selected by the user.
     * @return `true` if the item selection was handled, `false` otherwise.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Delegate to the current fragment's onOptionsItemSelected first
        val isHandled =
            supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()
                ?.onOptionsItemSelected(item)
                ?: false
        // If not handled by the fragment, then check if it's the home button and handle it here
        return when {
            isHandled -> {
                true
            }

            item.itemId == android.R.id.home -> {
                // The home (up) button goes through the same back dispatcher, so it obeys the same
                // back rules as the system back key.
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onStart() {
        // System back does nothing except in the cases handleSpecialBackPress exits on. The back
        // callback is always enabled, and the nav controller's own back handling is turned off
        // here.
        super.onStart()
        (getNavController() as NavHostController).enableOnBackPressed(false)
    }

    /**
     * Attempts to invoke the callback registered for the start of the flow. If the flow is an
     * 'ONBOARDING' or 'RESTORE' flow and the result code indicates success, the flow context is cleared first.
     *
     * If an activity result contract is registered, the result is passed to its callback
     * together with the provided result code and extra data.
     *
     * @param resultCode The result code indicating the success or failure of the operation.
     * @param extra An optional Intent containing additional information passed from the operation.
     * @return `true` if the callback was invoked, `false` otherwise.
     */
    internal fun tryInvokeFlowStartCallback(resultCode: Int, extra: Intent? = null): Boolean {
        val flowType = FlowContextRegistry.config.flowType
        // The flow context is cleared only after a successful onboarding or restore, never on
        // cancel.
        if ((FlowType.ONBOARDING == flowType || FlowType.RESTORE == flowType) && resultCode == Activity.RESULT_OK) {
            FlowContextRegistry.clear()
        }
        // Returns true whenever a contract is registered, whatever the result code.
        activityResultObserver?.let {
            it.contract.resultCallback(it.contract.requestCode, resultCode, extra)
            return true
        }
        return false
    }
}
