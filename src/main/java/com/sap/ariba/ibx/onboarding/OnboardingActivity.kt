/*
 * Serves as the app's entry screen and chooses between going straight into onboarding and showing
 * a launch screen. The choice depends on stored user info and the device-management app
 * restrictions. The launch screen's primary button turns demo mode off and passes a five-step list
 * to the injected flow manager. The flow manager's result code then moves on to the extra-steps
 * screen, recreates this screen, or stops requesting the managed configuration. The demo button
 * turns demo mode on, clears the cart and reloads requisitions from bundled JSON with dates set
 * relative to now. It then installs a demo user and opens the menu screen. The mdmHasNoError flag
 * is the state that links the flow callback to later onboarding starts.
 */
package com.sap.ariba.ibx.onboarding

import app.action.DemoButtonTapped
import app.action.Logger2
import app.action.MdmConfigurationIsUsed
import app.action.NoMdmConfigurationIsUsed
import app.action.OnBoardingFlow
import android.content.Context
import android.content.Intent
import android.content.RestrictionsManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.updateLayoutParams
import assets.AssetJsonLoader
import cartaction.ClearCartAction
import com.google.android.gms.internal.mlkit_vision_common.DateTexts
import com.google.android.gms.internal.mlkit_vision_common.o4
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.user.UserFactory
import com.sap.ariba.ibx.data.source.requisition.RequisitionLocalSource
import com.sap.ariba.ibx.domain.usecase.DemoParams
import com.sap.ariba.ibx.domain.usecase.SetDemoModeUseCase
import com.sap.ariba.ibx.global.configuration.BackendType
import com.sap.ariba.ibx.global.mobileservice.version.VersionNumber
import com.sap.ariba.ibx.global.settings.AppPreferences
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.ariba.ibx.sarm.domain.data.Persona as SarmPersona
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.onboarding.extrasteps.OnboardingExtraActivity
import com.sap.ariba.ibx.ui.widget.MessageDialog
import com.sap.ariba.ibx.user.Persona
import com.sap.ariba.ibx.utils.launchWhenCreated
import app.config.load.ConfigLoaderThread
import app.config.load.ConfigProvider
import app.config.load.ResourceProvider
import dagger.hilt.android.AndroidEntryPoint
import demo.DemoFlowFactory
import host.OnboardingHost
import javax.inject.Inject
import kotlinx.serialization.decodeFromString
import app.ui.listeners.ConsentCardView
import onboardingflow.ActivationStep
import onboardingflow.ConfigurationStep
import app.parcel.ConsentDetail
import app.parcel.ConsentScreenModel
import onboardingflow.EulaStep
import onboardingflow.OnboardingStep
import onboardingflow.PasscodeStep
import onboardingflow.WelcomeStep
import app.auth.Name
import app.auth.UserProfile
import app.persona.UserRights
import app.persona.UserSessionState
import app.theme.ThemePreferenceStore

/**
 * All lateinit fields below are filled by Hilt, so none of them may be read before super.onCreate
 * has run.
 */
@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity(), OnboardingHost {
    /* Dependencies */
    @Inject
    public lateinit var logger: Logger2
    @Inject
    public lateinit var appPreferences: AppPreferences
    @Inject
    public lateinit var appSetting: AppSetting
    @Inject
    public lateinit var enterDemoModeUseCase: SetDemoModeUseCase
    @Inject
    public lateinit var demoFlowFactory: DemoFlowFactory
    @Inject
    public lateinit var userSession: UserSessionState
    @Inject
    public lateinit var b360UserSession: UserProfile
    @Inject
    public lateinit var actualVersion: VersionNumber
    @Inject
    public lateinit var flowManager: FlowManager
    @Inject
    internal lateinit var themeManager: ThemePreferenceStore

    /**
     * Becomes false once the onboarding flow reports an error,
     * so the MDM configuration is not requested again.
     */
    private var mdmHasNoError = true

    // region Life Cycle Management
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the androidx splash screen API
        // requires.
        installSplashScreen()
        // The generated Hilt base class performs injection inside this call, and the logger and
        // preferences are read right after it.
        super.onCreate(savedInstanceState)

        // Logs which configuration path this launch takes before any screen is chosen.
        val mdmConfigExist = isMDMConfigurationAvailable()
        logger.log(if (mdmConfigExist) MdmConfigurationIsUsed else NoMdmConfigurationIsUsed)

        // Requires the injected preferences to be an AppPreferencesImpl; the raw user info string
        // under userInfoKey defaults to empty.
        val currentUser = (appPreferences as AppPreferencesImpl).preferences.getString("userInfoKey", "")
        // A non-empty stored user skips the launch screen, and a null value is treated the same as
        // an empty one.
        if ((currentUser ?: "").length > 0) {
            startOnboarding(mdmConfigExist && mdmHasNoError)
        } else {
            // Without a stored user, the backend type is reset to UNDEFINED before the launch
            // screen offers a regular or a demo start.
            appPreferences.setBackendType(BackendType.UNDEFINED)
            showLaunchScreen(mdmConfigExist)
        }
    }

    override fun onStart() {
        super.onStart()

        val manager = themeManager
        // Saves the theme only when the store's current theme differs from the one held in
        // preferences.
        if (manager.theme != (manager.preferences as AppPreferencesImpl).theme) {
            manager.saveTheme((manager.preferences as AppPreferencesImpl).theme)
        }
    }
    // endregion

    private fun isMDMConfigurationAvailable(): Boolean {
        val restrictionsManager = getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        // These restrictions are the Bundle that device management sets for this app.
        val restrictions = restrictionsManager.applicationRestrictions
        val config = restrictions.getString(APP_CONFIG_KEY)
        // A missing or blank value gives false, and so does the placeholder DEFAULT_APP_CONFIG.
        // Any other string counts as a managed configuration.
        return !config.isNullOrBlank() && config != DEFAULT_APP_CONFIG
    }

    /**
     * Builds the launch screen in code by inflating the layout into a ConsentCardView. It hands
     * the inflated child views to the card, binds a model and attaches the click handlers.
     */
    private fun showLaunchScreen(mdmConfigured: Boolean) {
        val primaryButtonStringId = generatePrimaryButtonText(mdmConfigured)
        val consentText = getString(R.string.consent_text)
        val linkVW = ConsentCardView(this, null, 0, 0)
        View.inflate(this, R.layout.layout_launch_screen, linkVW)
        linkVW.headlineView = linkVW.findViewById<TextView>(R.id.launchScreenTextView)
        linkVW.viewFlipper = linkVW.findViewById<ViewFlipper>(R.id.consentViewFlipper)
        val primaryButton = linkVW.findViewById<Button>(R.id.primaryButton)
        linkVW.primaryButton = primaryButton
        linkVW.demoButton = linkVW.findViewById<Button>(R.id.demoButton)
        linkVW.agreeCheckBox = linkVW.findViewById<CheckBox>(R.id.consentCheckBox)
        linkVW.footnoteView = linkVW.findViewById<TextView>(R.id.footnoteView)
        linkVW.eulaText = linkVW.findViewById<TextView>(R.id.eulaText)
        linkVW.progressBar = linkVW.findViewById<ProgressBar>(R.id.progressBar)
        o4.a(primaryButton, applicationContext)

        // Only one bullet detail is created, and it carries the consent text with no title.
        val consentDetails = ArrayList<ConsentDetail>()
        val headline = getString(R.string.app_name)
        val buttonLabel = getString(primaryButtonStringId)
        consentDetails.add(
            ConsentDetail().apply {
                imageResId = R.drawable.bullet_dot
                title = null
                description = consentText
            }
        )

        linkVW.bind(
            ConsentScreenModel().apply {
                // The details list starts empty and receives the single consent detail at the end
                // of this block.
                details = ArrayList()
                this.headline = headline
                primaryButtonText = buttonLabel
                secondaryFooterUrl = null
                demoButtonText = null
                footerUrl = null
                eulaUrl = null
                privacyPolicyUrl = null
                flipInterval = -1
                // Of the optional controls, only the demo button is shown; the agree checkbox and
                // the footnote stay hidden and unchecked.
                demoButtonVisible = true
                agreeCheckboxVisible = false
                footnoteVisible = false
                agreeChecked = false
                details.addAll(consentDetails)
            }
        )

        // Both buttons get the same fixed width from the button_width dimension.
        linkVW.primaryButton.updateLayoutParams {
            width = linkVW.resources.getDimensionPixelOffset(R.dimen.button_width)
        }
        linkVW.demoButton.updateLayoutParams {
            width = linkVW.resources.getDimensionPixelOffset(R.dimen.button_width)
        }

        // The mdmConfigured value captured when the screen is built is the one used when the
        // button is tapped.
        linkVW.setPrimaryButtonOnClickListener { view: View -> onPrimaryClicked(mdmConfigured, view) }
        linkVW.setDemoButtonOnClickListener { view: View -> onDemoClicked(view) }
        setContentView(linkVW)
    }

    /**
     * Returns the start label when a managed configuration exists and the account label otherwise.
     */
    private fun generatePrimaryButtonText(mdmConfigured: Boolean): Int {
        val res = if (mdmConfigured) R.string.start else R.string.app_account
        return res
    }

    /**
     * Leaves demo mode and starts the regular onboarding. The static default flag and this
     * instance's setting are both cleared before the flow starts.
     */
    private fun onPrimaryClicked(mdmConfigured: Boolean, view: View) {
        logger.log(OnBoardingFlow)
        // The use case call runs inside launchWhenCreated, while the two flags below are changed
        // directly on this call.
        launchWhenCreated { enterDemoModeUseCase(DemoParams(false), false) }
        AppSetting.defaultEnabled = false
        appSetting.enabled = false
        // A false getConfigFromFile means the flow is not asked to read configuration from a file.
        startOnboarding(mdmConfigured && mdmHasNoError, false)
    }

    /**
     * Enters demo mode in four steps: clear the cart, refill both requisition lists from assets,
     * silence hints, then install the demo user and open the menu.
     */
    private fun onDemoClicked(view: View) {
        logger.log(DemoButtonTapped)
        launchWhenCreated { enterDemoModeUseCase(DemoParams(true), false) }
        AppSetting.defaultEnabled = true
        appSetting.enabled = true

        // Defined first but run only at the end, after both lists are filled. The demo user,
        // persona and profile fields are set just before the menu opens.
        val onDemoReady = {
            userSession.updateUser(
                UserFactory.createDemoUser(),
                UserRights(
                    Persona.BUYER_AND_APPROVER,
                    true
                )
            )
            b360UserSession.persona = SarmPersona.Admin
            b360UserSession.email = "sample.user@example.com"
            b360UserSession.name = Name.SAMPLE
            launchDemoMode()
        }

        // Reset the cart and reload the demo requisitions from the bundled assets
        demoFlowFactory.cartManager.dispatch(ClearCartAction)
        // Both lists are cleared before loading, so a second tap does not duplicate entries.
        val requisitionSource = demoFlowFactory.requisitionSource
        requisitionSource.requisitions.clear()
        val toApprove = requisitionSource.toApproveRequisitions
        toApprove.clear()
        val requisitions = requisitionSource.requisitions
        val assetLoader = requisitionSource.assetLoader
        val context = assetLoader.context
        val json = assetLoader.json

        val requisitionsText = AssetJsonLoader.readAsset(context, "requisitions.json")
        // Traced through the loop: the first item is created 10 days ago and updated 5 days ago.
        // The second is created 15 and updated 10, and the third is created 20 and updated 15.
        // Each item's update date equals the previous item's creation date.
        var daysAgo = 5L
        val loadedRequisitions = json.decodeFromString<List<RequisitionItem>>(requisitionsText).map { item ->
            val createdDaysAgo = daysAgo + 5L
            item.createDate = RequisitionLocalSource.dateDaysAgo(createdDaysAgo)
            item.timeUpdated = RequisitionLocalSource.dateDaysAgo(daysAgo)
            // Every product gets its dates refreshed against the current need-by timestamp.
            item.productSet = item.productSet.map { product ->
                requisitionSource.updateProductDates(product, RequisitionLocalSource.needByTimestamp())
            }
            // Replace any bundled NeedBy field with a current date
            item.headerFields = item.headerFields.filter { it.key != "NeedBy" }
            // The new NeedBy field is marked editable here, unlike the one added to items awaiting
            // approval.
            item.headerFields = item.headerFields + CustomField(
                "NeedBy",
                DateTexts.fromEpochMillis(RequisitionLocalSource.needByTimestamp()),
                CustomFieldType.Date,
                isEditable = true
            )
            // Bundled accounting fields are replaced with the demo set.
            item.accountingFields = RequisitionLocalSource.demoAccountingFields()
            daysAgo = createdDaysAgo
            item
        }
        // The loaded items are added ordered by createDate, largest first.
        requisitions.addAll(loadedRequisitions.sortedByDescending { it.createDate })

        val toApproveText = AssetJsonLoader.readAsset(context, "toapprove.json")
        // Traced through the loop: the first item is updated 5 days ago and created 8 days ago,
        // since index is already 2 when the creation date is computed. The second item is updated
        // 10 and created 12, and the third is updated 15 and created 16.
        var index = 1
        val loadedToApprove = json.decodeFromString<List<RequisitionItem>>(toApproveText).map { item ->
            val updatedDaysAgo = index * 5L
            index++
            item.timeUpdated = RequisitionLocalSource.dateDaysAgo(updatedDaysAgo)
            item.createDate = RequisitionLocalSource.dateDaysAgo(index * 4L)
            item.headerFields = item.headerFields.filter { it.key != "NeedBy" }
            // This NeedBy field omits the isEditable argument that the own-requisition loop
            // passes.
            item.headerFields = item.headerFields + CustomField(
                "NeedBy",
                DateTexts.fromEpochMillis(RequisitionLocalSource.needByTimestamp()),
                CustomFieldType.Date
            )
            item.productSet = item.productSet.map { product ->
                requisitionSource.updateProductDates(product, RequisitionLocalSource.needByTimestamp())
            }
            item
        }
        // Approval items are added in file order, with no sorting.
        toApprove.addAll(loadedToApprove)

        val preferences = demoFlowFactory.preferences
        // Welcome hints and coach marks are turned off before the menu opens in demo mode.
        preferences.showWelcomeHint = false
        preferences.showCoachMarks = false
        onDemoReady()
    }

    /**
     * Opens the menu with this activity's intent, its action and a true flag. This activity is not
     * finished here.
     */
    fun launchDemoMode() {
        startActivity(
            MenuActivity.buildIntent(
                this,
                intent,
                true,
                intent.action
            )
        )
    }

    /**
     * Builds a resource-based provider and starts a ConfigLoaderThread on the UI thread, with an
     * OnboardingActivityHolder as its handler. Later assignments win, so the provider ends up
     * naming android_debug_config in this app's package.
     */
    private fun tryConfigurationByFile() {
        val configData = ResourceProvider()
        configData.resourceName = "configurationprovider"
        configData.packageName = ""
        configData.resources = resources
        configData.packageName = packageName
        configData.resourceName = "android_debug_config"
        val providers = arrayOf<ConfigProvider>(configData)
        val handler = OnboardingActivityHolder(this)
        runOnUiThread {
            val thread: Thread = ConfigLoaderThread(this, handler, providers)
            if (!thread.isAlive) {
                ConfigLoaderThread.LOG.error("Starting LoadConfiguration thread.")
                thread.start()
            }
        }
    }

    /**
     * Shows a dialog with a title, a body and only a negative Continue button, and that button's
     * handler is empty.
     */
    fun showFileConfigFailError() {
        val failAlertBuilder = MessageDialog(this)
        failAlertBuilder.setTitle(R.string.sign_in_unavailable_long)
        failAlertBuilder.setBodyRes(R.string.file_config_fail_error)
        failAlertBuilder.resetPositiveButton()
        failAlertBuilder.setNegativeButton(R.string.continue_button) {}
        failAlertBuilder.show()
    }

    /**
     * Builds the EULA, activation, passcode, welcome and configuration steps, then hands them in
     * that order to the flow manager. The result code from the flow manager decides what happens
     * next.
     */
    fun startOnboarding(mdmConfiguredProperly: Boolean, getConfigFromFile: Boolean = false) {
        val context = applicationContext
        val eulaTitle = context.getString(R.string.eula_title)
        // The EULA is loaded from the app's bundled assets through an android_asset file URL.
        val eulaAddress = "file:///android_asset/" + context.getString(R.string.eula_file_name)
        val eulaStep = EulaStep().apply {
            headline = null
            subtitle = null
            title = eulaTitle
            eulaUrl = eulaAddress
            requiresAcceptance = true
        }

        val activationTitle = context.getString(R.string.onboarding_activation_title)
        val activationStep = ActivationStep().apply {
            iconResId = 0
            headline = null
            title = activationTitle
            subtitle = null
            hint = null
        }

        val passcodeTitle = context.getString(R.string.onboarding_passcode_title)
        val createLabel = context.getString(R.string.onboarding_passcode_create)
        val confirmLabel = context.getString(R.string.onboarding_passcode_confirm)
        // The passcode allows ten attempts and cannot be skipped. It has no character-class
        // requirements, and biometrics are off.
        val passcodeStep = PasscodeStep().apply {
            iconResId = 0
            headline = null
            title = passcodeTitle
            createButtonText = createLabel
            confirmButtonText = confirmLabel
            allowSkip = false
            lockTimeout = -1
            digitsOnly = false
            requireUpperCase = false
            requireLowerCase = false
            requireSpecialChar = false
            allowBiometric = false
            maxAttempts = 10
            minLength = 0
            expirationDays = 0
            policy = null
        }

        val welcomeTexts = com.google.common.reflect.ScreenTexts(14, false)
        welcomeTexts.title = context.getString(R.string.onboarding_welcome_title)
        welcomeTexts.message = context.getString(R.string.onboarding_welcome_message)
        welcomeTexts.buttonLabel = context.getString(R.string.onboarding_welcome_button)
        val welcomeStep = WelcomeStep(welcomeTexts)

        // Only the scan and manual entry options are enabled; every connection field is left null
        // for the flow to fill.
        val configurationStep = ConfigurationStep().apply {
            serviceUrl = null
            appId = null
            showScanOption = true
            showManualOption = true
            clientId = null
            authUrl = null
            redirectUrl = null
            demoOnly = false
            tokenUrl = null
            scope = null
            tenant = null
            userName = null
            deviceId = null
            passcodePolicy = null
            oauthConfig = null
            settings = null
            extras = null
        }

        flowManager.processOnboarding(
            this,
            listOf<OnboardingStep>(eulaStep, activationStep, passcodeStep, welcomeStep, configurationStep),
            mdmConfiguredProperly,
            getConfigFromFile
        ) { _, resultCode ->
            // -1: flow finished, 0: restart the screen, anything else: the MDM configuration failed
            when (resultCode) {
                -1 -> {
                    // The codes -1 and 0 have the same values as Activity.RESULT_OK and
                    // RESULT_CANCELED. On success, the deep link URI from the launching intent is
                    // forwarded to the extra-steps screen.
                    startActivity(
                        Intent(this, OnboardingExtraActivity::class.java)
                            .putExtra("deepLinkUri", intent.data)
                    )
                    // Finishing this activity keeps it out of the back stack once onboarding
                    // completes.
                    finish()
                }
                0 -> {
                    recreate()
                }
                else -> {
                    // After this, later startOnboarding calls from this instance pass false for
                    // the managed configuration, whatever the restrictions say.
                    mdmHasNoError = false
                }
            }
        }
    }

    companion object {
        /**
         * APP_CONFIG_KEY is the restriction key that is read, and DEFAULT_APP_CONFIG is the value
         * treated as no configuration.
         */
        private const val APP_CONFIG_KEY = "appConfig"
        private const val DEFAULT_APP_CONFIG = "default_app_config"
    }
}
