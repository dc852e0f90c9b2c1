/*
 * Hosts the app's main navigation and the shared UI around it: a navigation rail or bottom bar
 * chosen by screen size, with items chosen by persona, an error banner, and dialogs. Errors from
 * errorBroadcaster's channel become banner content, while the version and realm-change flows are
 * collected only while the activity is started, through MenuActivityCollector. Dialogs of four
 * tracked types replace any earlier dialog of the same type. During onCreate it may open the cart,
 * either from FROM_AR_TO_CART_ACTION or from a punch-out deep link for a logged-in user.
 * onRealmChanged resets cart and sync state and pops navigation back to the login destination.
 */
package com.sap.ariba.ibx.ui

import alchemer.AlchemerManager
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import apptentive.com.android.feedback.Apptentive
import apptentive.com.android.feedback.ApptentiveActivityInfo
import cartstate.DemoCartState
import com.google.android.gms.internal.mlkit_vision_barcode.ErrorDetailLines
import com.google.android.gms.internal.mlkit_vision_common.DeepLinkAction
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.databinding.ActivityMenuBinding
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.data.local.LocalDataMarker
import com.sap.ariba.ibx.data.dto.user.UserWrapper
import com.sap.ariba.ibx.domain.Error
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import com.sap.ariba.ibx.ui.compose.NavigationWidget
import com.sap.ariba.ibx.ui.compose.NavigationWidgetType
import com.sap.ariba.ibx.ui.error.ErrorDetailsDialogFragment
import com.sap.ariba.ibx.ui.form.view.DispatchingClickListener
import com.sap.ariba.ibx.ui.widget.AlertDialogHost
import com.sap.ariba.ibx.ui.widget.AribaAlertDialogType
import com.sap.ariba.ibx.ui.widget.ErrorBannerClickListener
import com.sap.ariba.ibx.ui.widget.ErrorBannerState
import com.sap.ariba.ibx.ui.widget.MessageDialog
import com.sap.ariba.ibx.ui.widget.SnackBarHost
import com.sap.ariba.ibx.ui.widget.SnackBarHostImpl
import com.sap.ariba.ibx.ui.widget.SnackBarHostProvider
import com.sap.ariba.ibx.user.Persona
import com.sap.ariba.ibx.user.RequisitionListSyncState
import com.sap.ariba.ibx.utils.AppSessionState
import com.sap.ariba.ibx.utils.NetworkStateChecker
import com.sap.ariba.ibx.utils.NoDeepLinkAction
import com.sap.ariba.ibx.utils.OpenCartDeepLinkAction
import com.sap.ariba.ibx.utils.RealmObserver
import com.sap.ariba.ibx.utils.launchWhenCreated
import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell
import com.sap.cloud.mobile.kotlin.odata.DataServiceException
import com.sap.cloud.mobile.kotlin.odata.http.HttpException
import dagger.hilt.android.AndroidEntryPoint
import app.errors.ErrorBroadcaster
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.Logger3
import app.persona.UserSessionState
import app.tasks.ScheduledTaskKey

@AndroidEntryPoint
class MenuActivity : Hilt_MenuActivity<ActivityMenuBinding>(ActivityMenuBinding::inflate), AlertDialogHost, SnackBarHostProvider, ApptentiveActivityInfo {

    /**
     * Assigned in setupNavigationWidget during onCreate; goToCart, goToBottomNavDestination and
     * onRealmChanged all read it, so they must not run before that assignment.
     */
    private lateinit var navController: NavController

    /**
     * The JvmName rename keeps this property's getter from sharing the JVM signature of
     * getSnackBarHost below, which returns the interface type; reading the lateinit property
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    @get:JvmName("snackBarHostImpl")
    lateinit var snackBarHost: SnackBarHostImpl

    override fun getSnackBarHost(): SnackBarHost = snackBarHost

    private val viewModel: MenuViewModel by viewModels()

    /**
     * Each of these four fields holds the last dialog shown for its type, so showDialog can
     * dismiss the previous one before showing a replacement.
     */
    private var unableInitCartDialog: MessageDialog? = null
    private var forceUpgradeDialog: MessageDialog? = null
    private var feedbackDialog: MessageDialog? = null
    private var feedbackErrorDialog: MessageDialog? = null

    /**
     * Registered with onBackPressedDispatcher in onCreate.
     */
    private val onBackPressedCallback = MenuBackCallback(this)

    @Inject lateinit var sharedPrefs: LocalDataMarker
    @Inject lateinit var realmObserver: RealmObserver
    @Inject lateinit var errorBroadcaster: ErrorBroadcaster
    @Inject lateinit var networkUtils: NetworkStateChecker
    @Inject lateinit var deepLinkHandler: AppSessionState
    @Inject lateinit var alchemerManager : AlchemerManager
    @Inject lateinit var userSession: UserSessionState

    companion object {
        /**
         * Compared against the launching intent's action in onCreate; on a match the activity
         * opens the cart right after the navigation widget is set up.
         */
        const val FROM_AR_TO_CART_ACTION = "FROM_AR_TO_CART_ACTION"

        /**
         * The menu's intent, carrying the launching intent's extras (a deep link among them) and
         * the demo flag; see MenuIntents.kt.
         */
        fun buildIntent(context: Context, extras: Intent?, demoMode: Boolean, action: String?): Intent =
            com.sap.ariba.ibx.ui.buildIntent(context, extras, demoMode, action)
    }

    /**
     * Edge-to-edge drawing is enabled before super.onCreate, and the steps that touch binding come
     * after it; setupNavigationWidget has to precede goToCart and handleDeepLinks because both
     * navigate with navController.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        applyInsets()
        showOfflineMessageIfNeeded()
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        setupNavigationWidget()

        // The error collection runs in lifecycleScope without repeatOnLifecycle, so errors
        // received while the activity is stopped still update the banner; it ends when the
        // activity is destroyed.
        errorBroadcaster.errorChannel.receiveAsFlow()
            .onEach { onErrorState(it) }
            .launchIn(lifecycleScope)

        intent?.let { if (it.action == FROM_AR_TO_CART_ACTION) goToCart() }

        val versionFlow = viewModel.versionFlow
        // repeatOnLifecycle restarts this collection on every start and cancels it on every stop,
        // so version emissions are handled only while the activity is at least STARTED.
        lifecycleScope.launch(EmptyCoroutineContext) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                versionFlow.collect(MenuActivityCollector(this@MenuActivity, 0))
            }
        }

        val realmChangeEvents = realmObserver.realmChangeEvents
        // Collected on the same STARTED-only schedule as the version flow, with the second
        // collector variant.
        lifecycleScope.launch(EmptyCoroutineContext) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                realmChangeEvents.collect(MenuActivityCollector(this@MenuActivity, 1))
            }
        }

        handleDeepLinks()
    }

    /**
     * Pads the root layout and the error banner by the window insets, so their content clears the
     * system bars once edge-to-edge drawing is on.
     */
    private fun applyInsets() = with(binding) {
        EdgeToEdgeInsets.padByInsets(layout, 8, false, 52)
        EdgeToEdgeInsets.padByInsets(banner, 1, true, 56)
    }

    /**
     * Supplies this activity to Apptentive while the callback registered in onResume is active.
     */
    override fun getApptentiveActivityInfo(): Activity = this

    /**
     * Registration is paired with unregistration in onPause, so the callback is held only while
     * resumed; once viewModel.isRequired is true, the upgrade check is no longer repeated on each
     * resume.
     */
    override fun onResume() {
        super.onResume()
        Apptentive.registerApptentiveActivityInfoCallback(this)
        if (!viewModel.isRequired) viewModel.checkUpgradeVersion()
    }

    override fun onPause() {
        Apptentive.unregisterApptentiveActivityInfoCallback()
        super.onPause()
    }

    /**
     * On every start, a cart in DemoCartState enqueues the ScheduledTaskKey task again.
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.localCartManager.state.value == DemoCartState) viewModel.scheduledTask.enqueueTask(ScheduledTaskKey)
    }

    /**
     * Hides the banner on up navigation, so an error shown for the screen being left does not
     * carry over.
     */
    override fun onSupportNavigateUp(): Boolean {
        hideErrorBanner()
        return super.onSupportNavigateUp()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to AttachmentFormCell so that attachment picks started from this
        // activity can reach the form cell.
        AttachmentFormCell.sendResult(requestCode, resultCode, data, this)
    }

    /**
     * For the four tracked types, any earlier dialog of that type is dismissed before the new one
     * is shown and stored. Any other type is shown without being stored, so dismiss cannot close
     * it later.
     */
    override fun showDialog(type: AribaAlertDialogType, dialog: MessageDialog) {
        when (type) {
            AribaAlertDialogType.FORCE_UPGRADE_DIALOG -> {
                forceUpgradeDialog?.dismiss()
                dialog.show()
                forceUpgradeDialog = dialog
            }
            AribaAlertDialogType.FEEDBACK_DIALOG -> {
                feedbackDialog?.dismiss()
                dialog.show()
                feedbackDialog = dialog
            }
            AribaAlertDialogType.FEEDBACK_ERROR -> {
                feedbackErrorDialog?.dismiss()
                dialog.show()
                feedbackErrorDialog = dialog
            }
            AribaAlertDialogType.UNABLE_TO_INIT_CART_DIALOG -> {
                this.unableInitCartDialog?.dismiss()
                dialog.show()
                this.unableInitCartDialog = dialog
            }
            else -> dialog.show()
        }
    }

    /**
     * Only UNABLE_TO_INIT_CART_DIALOG can be closed by type; every other type is ignored, and the
     * stored reference is kept after dismissal.
     */
    override fun dismiss(type: AribaAlertDialogType) {
        when (type) {
            AribaAlertDialogType.UNABLE_TO_INIT_CART_DIALOG -> unableInitCartDialog?.dismiss()
            else -> {
            }
        }
    }

    fun hideErrorBanner() = binding.banner.hide()

    /**
     * With clearBackStack true, the saved back stack for id is cleared first; navigation then uses
     * no arguments and no nav options.
     */
    fun goToBottomNavDestination(@IdRes id: Int, clearBackStack: Boolean = false) {
        if (clearBackStack) navController.clearBackStack(id)
        navController.navigate(id, /* args = */null, /* navOptions = */null)
    }

    /**
     * Uses the same tablet check as setupNavigationWidget, so it toggles whichever widget was
     * actually populated.
     */
    fun setNavigationWidgetVisibility(isVisible: Boolean) {
        if (ScreenQueries.isTablet(this)) {
            binding.navigationRail.visibility = if (isVisible) View.VISIBLE else View.GONE
        } else {
            binding.navigationBar.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setupNavigationWidget() {
        navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

        // BUYER, BUYER_AND_APPROVER and NONE all get Home, Shopping and Requisitions, while
        // APPROVER gets Home and To Approve; because the when is used as an expression it must
        // cover every Persona value.
        val navItems = when (userSession.persona) {
            Persona.BUYER,
            Persona.BUYER_AND_APPROVER -> listOf(
                HomeNavItem.HOME,
                ShoppingNavItem.SHOPPING,
                RequisitionsNavItem.REQUISITIONS
            )
            Persona.APPROVER -> listOf(
                HomeNavItem.HOME,
                ToApproveNavItem.TO_APPROVE
            )
            Persona.NONE -> listOf(
                HomeNavItem.HOME,
                ShoppingNavItem.SHOPPING,
                RequisitionsNavItem.REQUISITIONS
            )
        }

        // Large displays use a navigation rail, others a bottom navigation bar
        val (navType, widgetContainer) = if (ScreenQueries.isTablet(this)) {
            NavigationWidgetType.RAIL to binding.navigationRail
        } else {
            NavigationWidgetType.BAR to binding.navigationBar
        }

        // Composes NavigationWidget into the chosen container, passing navController so that item
        // selection drives the shared navigation graph.
        widgetContainer.setContent {
            NavigationWidget(
                navController,
                navType,
                navItems,
                alchemerManager
            )
        }

        widgetContainer.setVisibility(View.VISIBLE)
    }

    /**
     * Offline, only the offline message is shown. Otherwise generic title, message and confirm
     * text are used unless the throwable is an Error whose cause changes them: a
     * DataServiceException picks its title and message by status code (503 gives the 503 strings,
     * 404 falls back to generic) and adds a Details button when ErrorDetailLines returns lines. An
     * HttpException gets the no-connection message when networkDataHolder's errorMessage is empty,
     * and its localized message otherwise. Any other Error uses its stringResId.
     */
    private fun onErrorState(error: Throwable) {
        if (!networkUtils.isNetworkAvailable()) {
            binding.banner.showOfflineMessage()
            return
        }
        val banner = binding.banner
        val onDetailsClick: (List<String>) -> Unit = { details -> showErrorDetailDialog(details) }
        var title = banner.context.getString(R.string.error_banner_title_generic)
        var message = banner.context.getString(R.string.error_banner_message_generic)
        var confirmText = banner.context.getString(R.string.error_banner_confirm)
        var dismissText: String? = null
        var details: List<String> = emptyList()
        if (error is Error) {
            val cause = error.cause
            if (cause is DataServiceException) {
                error.stringResId?.let { banner.context.getString(it) } ?: cause.message
                details = ErrorDetailLines.of(error)
                if (details.isNotEmpty()) {
                    dismissText = banner.context.getString(R.string.error_banner_details)
                }
                title = when (cause.statusCode) {
                    500 -> banner.context.getString(R.string.error_banner_title_500)
                    502 -> banner.context.getString(R.string.error_banner_title_502)
                    503 -> banner.context.getString(R.string.error_banner_title_503)
                    else -> banner.context.getString(R.string.error_banner_title_generic)
                }
                message = when (cause.statusCode) {
                    500 -> banner.context.getString(R.string.error_banner_message_500)
                    502 -> banner.context.getString(R.string.error_banner_message_502)
                    503 -> banner.context.getString(R.string.error_banner_message_503)
                    else -> banner.context.getString(R.string.error_banner_message_generic)
                }
            } else if (cause is HttpException && banner.networkDataHolder.errorMessage.isEmpty()) {
                message = banner.context.getString(R.string.error_banner_message_no_connection)
                confirmText = banner.context.getString(R.string.error_banner_confirm)
            } else if (cause is HttpException) {
                val localizedMessage = cause.localizedMessage
                if (localizedMessage != null) {
                    confirmText = banner.context.getString(R.string.error_banner_confirm)
                    message = localizedMessage
                }
            } else {
                error.stringResId?.let { message = banner.context.getString(it) }
            }
        }
        val bannerState = ErrorBannerState(title, message, details, confirmText, dismissText)
        // The banner is filled only when it is not already shown, so a second error arriving while
        // the banner is visible leaves the first one's text in place.
        if (!banner.isShown()) {
            banner.setMessage("$title: $message")
            banner.setConfirmButtonText(confirmText)
            // getDimension returns pixels; dividing by density and truncating gives dp, which is
            // then passed to dpToPx, so 132.0 px at density 2.75 becomes 48.
            banner.setImageSize(
                ScreenQueries.dpToPx((banner.resources.getDimension(R.dimen.error_banner_image_size) / banner.resources.displayMetrics.density).toInt())
            )
            banner.setConfirmClickListener(ErrorBannerClickListener(banner, 0))
            banner.setDismissButtonText(dismissText)
            // The dismiss button carries bannerState and onDetailsClick, which opens
            // showErrorDetailDialog with the collected detail lines.
            banner.setDismissClickListener(DispatchingClickListener(2, onDetailsClick, bannerState))
            banner.show()
        }
    }

    /**
     * Called once in onCreate, so the offline state is visible before any error arrives.
     */
    private fun showOfflineMessageIfNeeded() {
        if (!networkUtils.isNetworkAvailable()) {
            binding.banner.showOfflineMessage()
        }
    }

    private fun goToCart() {
        navController.navigate(R.id.cartFragment, null, null)
    }

    /**
     * Puts the cart into DemoCartState, enqueues the scheduled task, navigates to app_graph and
     * resets all four requisition sync states to EMPTY. Dispatchers.Main.immediate starts the
     * coroutine at once on the main thread; it pops to loginFragment, keeping that destination,
     * unless login is already current. The three clearBackStack calls run after the coroutine
     * either finishes or suspends.
     */
    fun onRealmChanged() {
        val demoCartState = DemoCartState
        viewModel.localCartManager.setState(demoCartState)
        if (viewModel.localCartManager.state.value == demoCartState) viewModel.scheduledTask.enqueueTask(ScheduledTaskKey)
        goToBottomNavDestination(R.id.app_graph)
        userSession.setPendingSync(RequisitionListSyncState.EMPTY)
        userSession.setApprovalSync(RequisitionListSyncState.EMPTY)
        userSession.setDraftSync(RequisitionListSyncState.EMPTY)
        userSession.setArchiveSync(RequisitionListSyncState.EMPTY)

        val controller = navController
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            val currentEntry = controller.currentBackStackEntryFlow.first()

            if (currentEntry.destination.id != R.id.loginFragment) {
                controller.popBackStack(R.id.loginFragment, false)
            }
        }

        controller.clearBackStack(R.id.webview)
        controller.clearBackStack(R.id.findSupplierFragment)
        controller.clearBackStack(R.id.qrCodeFragment)
    }

    fun showForceUpgradeDialog() {
        // The dialog cannot be cancelled and has only the negative button, because the positive
        // one is reset. The button asks the Play Store app to open the listing; if no activity can
        // handle this, it logs a warning. The dialog is dismissed in either case.
        val forceUpgradeDialog = MessageDialog(this).apply {
            setTitle(R.string.title_upgrade_app_required)
            setBody(context.getString(R.string.message_upgrade_app_required))
            setNegativeButton(textRes = R.string.action_go_to_play_store, callback = {
                Logger3.e("Go to the Play Store")
                try {
                    startActivity(
                        Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("https://play.google.com/store/apps/details?id=com.sap.ariba.ibx")
                            setPackage("com.android.vending")
                        }
                    )
                } catch (exception: ActivityNotFoundException) {
                    Logger3.warn("Play Store is not available for the user")
                }
                dismiss()
            })
            resetPositiveButton()
            setCancelable(false)
        }
        // Routed through showDialog, so any force-upgrade dialog already on screen is dismissed
        // first.
        showDialog(AribaAlertDialogType.FORCE_UPGRADE_DIALOG, forceUpgradeDialog)
    }

    /**
     * Clears every entry in the preferences behind sharedPrefs, with the work run inside
     * launchWhenCreated. The cast throws ClassCastException if sharedPrefs is not an
     * AribaSharedPreferences, and apply writes to disk asynchronously.
     */
    internal fun dropSessionConfig() {
        Logger3.d("dropping session config...")
        launchWhenCreated {
            val editor = (sharedPrefs as AribaSharedPreferences).preferences.edit()
            editor.clear()
            editor.apply()
        }
    }

    private fun handleDeepLinks() {
        val deepLinkHandler = deepLinkHandler
        val deepLinkUri = intent.getParcelableExtra<Uri>("deepLinkUri")
        val isPunchOutLink = deepLinkUri != null &&
            deepLinkUri.scheme == "saparibashopping" &&
            deepLinkUri.host == "punchout"
        var isUserLoggedIn = false
        // The user counts as logged in only if all of these hold: punch-out is enabled, the app is
        // not in demo mode, userInfoKey is non-empty, and the session holds a signed-in user.
        // Any failed check leaves the cart closed.
        if (deepLinkHandler.punchOutEnabled && !deepLinkHandler.isDemoMode) {
            // The ?: "" below treats a null result the same as an empty one, so a missing
            // userInfoKey fails the check.
            val userInfo = (deepLinkHandler.appPreferences as AppPreferencesImpl).preferences
                .getString("userInfoKey", "")
            if ((userInfo ?: "").isNotEmpty() && deepLinkHandler.userSession.userWrapper is UserWrapper.ActualUser) {
                isUserLoggedIn = true
            }
        }
        val deepLinkAction: DeepLinkAction = if (isPunchOutLink && isUserLoggedIn) {
            OpenCartDeepLinkAction
        } else {
            NoDeepLinkAction
        }
        // Only OpenCartDeepLinkAction navigates; NoDeepLinkAction does nothing.
        when (deepLinkAction) {
            OpenCartDeepLinkAction -> goToCart()
            NoDeepLinkAction -> {
            }
        }
    }

    fun showErrorDetailDialog(errorResponse: List<String>) {
        val errorDetailDialogFragment = ErrorDetailsDialogFragment()
        val bundle = Bundle()
        // The details are passed as the list's toString() text, so the dialog receives a string,
        // not the detail lines one by one.
        bundle.putString("ExceptionDetails", errorResponse.toString())
        errorDetailDialogFragment.arguments = bundle
        // The fragment is shown with an empty tag; for details ["a", "b"] the dialog receives the
        // single text "[a, b]".
        errorDetailDialogFragment.show(
            supportFragmentManager,
            ""
        )
    }
}
