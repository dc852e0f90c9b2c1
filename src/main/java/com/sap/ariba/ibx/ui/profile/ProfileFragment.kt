/*
 * Shows the signed-in user's profile screen: a header with name, email, realm and avatar, and a
 * Compose menu of entries that ends with sign-out. On view creation the header gets blank
 * placeholders, then a coroutine collects the view model's UI state while the view is at least
 * STARTED. Each result state refills the header and rebuilds the menu. Menu taps log an analytics
 * action and then navigate through the injected navigator, or open a browser tab for feedback.
 * Confirmed sign-out drops the activity's session config, then either resets demo data or runs the
 * flow manager's reset, which clears feature flags and restarts onboarding.
 */
package com.sap.ariba.ibx.ui.profile

import app.action.AccountInfoButtonTapped
import app.action.FavoritesListButtonTapped
import app.action.FeedbackTapped
import analytics.Logger
import app.action.SettingsButtonTapped
import app.action.ShippingAddressButtonTapped
import app.action.SignOutTapped
import android.content.Intent
import app.screen.ResultContentState
import app.screen.UiState
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.res.stringResource
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import auth.SignedOut
import cartstate.DemoCartState
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.BrowserTabs
import com.sap.ariba.ibx.ShowFavouriteProductsAction
import com.sap.ariba.ibx.alchemer.AlchemerEvent
import alchemer.AlchemerManager
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.databinding.FragmentProfileBinding
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlag
import com.sap.ariba.ibx.global.mobileservice.featureflag.FeatureFlagManager
import com.sap.ariba.ibx.navigation.ProfileSafeNavigator
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.ariba.ibx.onboarding.OnboardingActivity
import com.sap.ariba.ibx.policy.DataPolicyOption
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.base.dialog.showSignOutConfirmDialog
import com.sap.ariba.ibx.ui.compose.SectionDivider
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.profile.compose.MenuItemObjectCell
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellDefaults
import com.sap.cloud.mobile.fiori.compose.theme.j
import dagger.hilt.android.AndroidEntryPoint
import demo.DemoFlowFactory
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import logging.DebugLogger

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment<FragmentProfileBinding>(FragmentProfileBinding::inflate) {

    /**
     * Fixed at false, so the bottom navigation stays hidden on this screen.
     */
    private val isBottomNavVisible = false
    override fun isBottomNavVisible() = isBottomNavVisible

    @Inject lateinit var navigator: ProfileSafeNavigator
    val viewModel by viewModels<ProfileViewModel>()

    @Inject lateinit var flowManager: FlowManager
    @Inject lateinit var featureFlagManager: FeatureFlagManager
    @Inject lateinit var logger: Logger
    @Inject lateinit var demoFlowFactory: DemoFlowFactory
    @Inject lateinit var alchemerManager: AlchemerManager

    /**
     * Chooses the sign-out branch in showSignOutDialog and is also passed to the confirmation
     * dialog.
     */
    @Inject @JvmField var isDemoMode: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Placeholders are set here; showResults replaces them once a result state is collected.
        initView()
        initViewModel()
        // Runs on every view creation, so the event is sent again whenever the view is recreated.
        alchemerManager.engage(AlchemerEvent.PROFILE_SCREEN_DISPLAYED)
    }

    private fun initView() {
        ViewCompat.setAccessibilityHeading(binding.toolbar, true)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        setupProfileHeader()
    }

    private fun initViewModel() {
        /*Grouped UiState Data*/
        val uiState = viewModel.uiState
        val lifecycleOwner = viewLifecycleOwner
        // Scoped to the view's lifecycle rather than the fragment's, so collection stops before
        // the binding's view is destroyed.
        lifecycleOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // starts it again on return, so showResults runs only while the view is started.
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { showResults(it) }
            }
        }
    }

    private fun setupProfileHeader() {
        binding.profileHeader.apply {
            // A single space stands in for each text until showResults sets the real values.
            background = null
            setHeadline(" ")
            setDescription(" ")
            setSubheadline(" ")

            // Reads one theme attribute; if the theme leaves it unset, getColor returns the
            // Color.MAGENTA fallback. The TypedArray is recycled right after reading.
            val imageColor = requireContext().obtainStyledAttributes(intArrayOf(2130970351)).run {
                getColor(0, Color.MAGENTA).also {
                    recycle()
                }
            }
            setDetailImageColor(imageColor)

            val imageTextColor = requireContext().obtainStyledAttributes(intArrayOf(2130970355)).run {
                getColor(0, Color.MAGENTA).also {
                    recycle()
                }
            }
            setDetailImageTextColor(imageTextColor)
        }
    }

    /**
     * setContent replaces the whole composition, so the menu is rebuilt from the flags of the
     * latest result each time it is called.
     */
    private fun showProfileMenus(isApproverOnlyUser: Boolean, actualRealmName: String, isFeedBackVisible: Boolean) {
        val composeView = binding.composeView

        composeView.setContent {
            fioriAppTheme(false) {
                Column(
                    modifier = androidx.compose.ui.Modifier.navigationBarsPadding()
                ) {
                    // Approver-only users don't get favorites, account and shipping entries
                    if (!isApproverOnlyUser) {
                        // Each entry in this group dispatches its analytics action through the
                        // navigator's logger before navigating.
                        MenuItemObjectCell(stringResource(R.string.favourite_products_title)) {
                            navigator.logger.dispatch(FavoritesListButtonTapped)
                            navigator.navigator.navigate(ShowFavouriteProductsAction(emptyArray()))
                        }

                        MenuItemObjectCell(stringResource(R.string.profile_account_info)) {
                            navigator.logger.dispatch(AccountInfoButtonTapped)
                            navigator.navigator.navigate(R.id.action_profile_to_accountInfo)
                        }

                        MenuItemObjectCell(stringResource(R.string.profile_shipping_address)) {
                            navigator.logger.dispatch(ShippingAddressButtonTapped)
                            navigator.navigator.navigate(R.id.userAddressSelectionFragment)
                        }

                        SectionDivider()
                    }

                    MenuItemObjectCell(stringResource(R.string.label_profile_menu_item_settings)) {
                        navigator.logger.dispatch(SettingsButtonTapped)
                        // Settings receives the realm name as its navigation argument.
                        navigator.navigator.navigate(ProfileToSettingsAction(actualRealmName))
                    }

                    SectionDivider()

                    MenuItemObjectCell(stringResource(R.string.label_profile_menu_item_data_privacy_statement)) {
                        // The policy name comes from a string resource. A value that names no
                        // DataPolicyOption constant makes valueOf throw IllegalArgumentException,
                        // and GENERAL is used instead.
                        val policy = try {
                            DataPolicyOption.valueOf(getString(R.string.data_policy_option))
                        } catch (e: IllegalArgumentException) {
                            DataPolicyOption.GENERAL
                        }
                        DebugLogger.log("Data policy option: $policy")
                        // Opens the chosen policy's URL under the privacy statement title.
                        navigator.navigateToProfile(R.string.label_profile_menu_item_data_privacy_statement, policy.url)
                    }

                    MenuItemObjectCell(stringResource(R.string.label_profile_menu_item_eula)) {
                        navigator.navigateToProfile(R.string.label_profile_menu_item_eula, getString(R.string.eula_url))
                    }

                    // Shown only when the current result marks feedback as visible.
                    if (isFeedBackVisible) {
                        MenuItemObjectCell(stringResource(R.string.label_profile_menu_item_feedback)) {
                            logger.dispatch(FeedbackTapped)
                            // The view model supplies a string resource id; its text is parsed as
                            // a Uri and opened in a browser tab with an empty callback.
                            val uri = Uri.parse(getString(viewModel.feedbackUrlRes))
                            BrowserTabs.open(this@ProfileFragment, uri) {}
                        }
                    }

                    SectionDivider()

                    // The title resource comes from the view model, and the title color is
                    // overridden for this entry only.
                    MenuItemObjectCell(
                        stringResource(viewModel.signOutTitleRes),
                        cellConfig = FioriObjectCellDefaults.cellColors(titleColor = j.c().O)
                    ) {
                        logger.dispatch(SignOutTapped)
                        showSignOutDialog()
                    }
                }
            }
        }
    }

    /** A state of the view model: a result fills the screen; the idle state keeps the placeholders. */
    private fun showResults(state: UiState) {
        // Only a result state changes the screen; its data is cast to ProfileUiData.
        if (state is ResultContentState) showResults(state.data as ProfileUiData)
    }

    /**
     * Order of work: header texts, then the avatar, then the menu rebuilt with this result's
     * approver, realm and feedback values.
     */
    fun showResults(uiData: ProfileUiData) {
        binding.apply {
            val user = uiData.user
            val actualRealm = uiData.actualRealm
            profileHeader.setDescription(actualRealm)
            profileHeader.setHeadline(user.fullName)
            profileHeader.setSubheadline(user.email)
            // A null avatar matches neither branch below, so the current image stays as it is.
            updateUserAvatar(user.avatar)
            showProfileMenus(uiData.isUserApproverOnly, uiData.actualRealm, uiData.feedbackButtonVisible)
        }
    }

    private fun showSignOutDialog() {
        // The block runs as the dialog's callback. The host activity must be a MenuActivity,
        // otherwise the cast throws. Its session config is dropped before either branch.
        showSignOutConfirmDialog(isDemoMode, requireContext()) {
            (requireActivity() as MenuActivity).dropSessionConfig()
            if (isDemoMode) {
                // Demo mode puts the cart back to DemoCartState and empties both requisition
                // lists, then finishes the activity without the flow manager's reset.
                demoFlowFactory.cartManager.setState(DemoCartState)
                demoFlowFactory.requisitionDataSource.requisitions.clear()
                demoFlowFactory.requisitionDataSource.processedRequisitions.clear()
                requireActivity().finish()
            } else {
                signOut()
            }
        }
    }

    private fun signOut() {
        // The block is handed to startReset. Inside it, SignedOut is published and the child realm
        // header is cleared before flags are reset and onboarding starts.
        flowManager.startReset(requireActivity()) {
            viewModel.sessionManager.sessionEvents.publish(SignedOut)
            viewModel.clearChildRealmHeader()
            // Reset every feature flag to disabled and wipe the stored values
            val flagValues = featureFlagManager.flagValues
            // Clearing and then writing false for every FeatureFlag entry leaves exactly one false
            // entry per flag. With three entries, the map ends with three false values.
            flagValues.clear()
            FeatureFlag.entries.forEach { flagValues[it] = false }
            // apply writes the cleared preferences asynchronously, so the call returns before the
            // write reaches storage.
            featureFlagManager.flagStore.preferences.edit().clear().apply()
            // Onboarding is started before the current activity finishes.
            startActivity(Intent(requireContext(), OnboardingActivity::class.java))
            requireActivity().finish()
        }
    }

    private fun updateUserAvatar(image: ProfileIcon?) {

        with (binding.profileHeader) {
            // The when has no else branch, so any other ProfileIcon type leaves the image
            // unchanged.
            when (image) {
                is FallbackIcon -> {
                    setDetailImage(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_profile_header_default))
                }
                is InitialIcon -> {
                    // Removing the drawable lets the initial character show in its place.
                    setDetailImage(null)
                    setDetailImageCharacter(image.initial.toString())

                    // The initial avatar takes its colors from two other theme attributes, with
                    // the same magenta fallback and recycle as the header setup.
                    val color = requireContext().obtainStyledAttributes(intArrayOf(2130970265)).run {
                        getColor(0, Color.MAGENTA).also {
                            recycle()
                        }
                    }
                    setDetailImageColor(color)

                    val textColor = requireContext().obtainStyledAttributes(intArrayOf(2130970256)).run {
                        getColor(0, Color.MAGENTA).also {
                            recycle()
                        }
                    }
                    setDetailImageTextColor(textColor)
                }
            }
        }
    }

}
