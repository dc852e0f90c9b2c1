/*
 * Drives the home screen: it shows a Compose list of home items, observes view-model flows, and
 * offers camera and voice search, both of which end by navigating to search results with a text
 * query. A camera capture writes to a temporary URI kept in latestTmpUri. Once the picture is
 * saved, ML Kit image labeling turns it into a query, or a retry dialog appears. Voice search
 * passes recognized speech to the same navigation. In demo mode, back press signs out after
 * clearing the demo cart and requisitions, and voice search first shows a notice.
 */
package com.sap.ariba.ibx.ui.home

import alchemer.AlchemerManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cartstate.DemoCartState
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.google.android.gms.internal.mlkit_vision_common.ScreenMessages
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SearchResultsNavigationAction
import com.sap.ariba.ibx.alchemer.AlchemerEvent
import com.sap.ariba.ibx.domain.mapper.RequisitionUiItemMapper
import com.sap.ariba.ibx.navigation.TabSafeNavigator
import com.sap.ariba.ibx.ui.base.BaseAribaComponent
import com.sap.ariba.ibx.ui.base.SpeechRecognizerLauncher
import com.sap.ariba.ibx.ui.base.dialog.showNothingRecognizedDialog
import com.sap.ariba.ibx.ui.base.dialog.showSignOutDialog
import com.sap.ariba.ibx.ui.base.permissions.AribaPermissionManagerImpl
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.widget.EmptyStringArrayConfig
import com.sap.ariba.ibx.ui.widget.MessageDialog
import com.sap.ariba.ibx.user.Persona
import databinding.FragmentHomeBinding
import demo.DemoFlowFactory
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import logging.Logger3
import com.sap.ariba.ibx.ui.MenuActivity
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions
import app.screen.ResultContentState

class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {
    /**
     * Assigned in onCreateView; being lateinit, reading it before then throws.
     */
    lateinit var cameraPermissionResult: ActivityResultLauncher<String>
    val viewModel: HomeViewModel by viewModels()
    /**
     * Plain field so Java code can read and set it; it starts false, and when true, back press and
     * voice search take their demo paths.
     */
    @JvmField
    var isDemoMode = false

    /**
     * Also read by PackageSelectedListener for its logger and safeNavigator.
     */
    @Inject
    lateinit var navigator: TabSafeNavigator

    /**
     * Its cart manager and requisition source are reset when demo mode is left through back press.
     */
    @Inject
    lateinit var demoFlowFactory: DemoFlowFactory

    @Inject
    lateinit var requisitionStatusToCardLabelMapper: RequisitionUiItemMapper

    @Inject
    lateinit var alchemerManager: AlchemerManager

    @Inject
    lateinit var aribaSpeechRecognizerHost: BaseAribaComponent

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires; the callback gets true only when the camera saved the
     * picture to the URI it was launched with.
     */
    private val takeImageResult = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isImageSaved ->
        if (isImageSaved) {
            // recogniseImage reads the URI from latestTmpUri, so that field must still hold the
            // URI the camera was launched with.
            recogniseImage()
        } else {
            Logger3.e("Create image failed!")
        }
    }

    /**
     * Observes the view model's flows within the view lifecycle
     */
    private fun initViewModel() {
        // All three collectors run in the view lifecycle scope, so they are cancelled when the
        // view is destroyed and started again with the next view.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch(EmptyCoroutineContext) {
            InitViewModelObserveStarted(owner, viewModel.userState, this@HomeFragment)()
        }
        owner.lifecycleScope.launch(EmptyCoroutineContext) {
            InitViewModelObserveSecond(viewModel.sessionFlow, this@HomeFragment)()
        }
        owner.lifecycleScope.launch(EmptyCoroutineContext) {
            InitViewModelObserver3(owner, viewModel.realmChangeFlow, this@HomeFragment).run()
        }
    }

    /**
     * Setup views components, including compose content
     */
    private fun initViews() {
        binding.composeView.setContent {
            fioriAppTheme(false) {
                HomeContent(fragment = this)
            }
        }
    }

    /**
     * Applies the insets to the compose view
     */
    override fun applyInsets() {
        super.applyInsets()
        EdgeToEdgeInsets.padTopByStatusBar(binding.composeView)
    }

    /**
     * Request Android app to be exited (and go back to previous app OR launcher)
     * OR, if its in demo mode, ask to sign out and reset the demo data
     */
    override fun onBackPressed() {
        if (isDemoMode) {
            // Nothing is reset unless the user confirms; the callback restores the demo cart to
            // DemoCartState and empties both requisition lists before leaving, so a later demo
            // starts from fresh data.
            showSignOutDialog(true, requireContext()) {
                demoFlowFactory.cartManager.setState(DemoCartState)
                demoFlowFactory.requisitionSource.requisitions.clear()
                demoFlowFactory.requisitionSource.toApproveRequisitions.clear()
                exitDemoMode()
            }
        } else {
            // Outside demo mode, back simply finishes the host activity.
            requireActivity().finish()
        }
    }

    /**
     * Registers the camera permission request with the permission manager
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by the base call is ignored; binding.root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        cameraPermissionResult =
            (permissionManager as AribaPermissionManagerImpl).registerCameraPermission(this) {
                val uri = d5.c(requireContext())
                latestTmpUri = uri
                takeImageResult.launch(uri)
            }
        return binding.root
    }

    /**
     * OnResume, fetches info about the recently viewed products
     */
    override fun onResume() {
        super.onResume()
        // Previews are requested only while the content state is a ResultContentState; any other
        // state skips the call for this resume.
        if (viewModel.contentUiState.value is ResultContentState) {
            // Only the personas with ordinals 1 and 3 get the preview
            val ordinal = viewModel.userSession.persona.ordinal
            if (ordinal == 1 || ordinal == 3) {
                viewModel.getRecentlyViewedProductsPreview()
            }
        }
    }

    /**
     * OnViewCreated initialize our view model
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before the observers start, and the Alchemer event fires each time a
        // new view is created.
        initViews()
        initViewModel()
        alchemerManager.engage(AlchemerEvent.HOME_SCREEN_DISPLAYED)
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    fun HomeScreenContent(uiData: HomeUiData, persona: Persona) {
        // Remembered so the scroll position survives recomposition; the window size class comes
        // from the host activity and is passed to homeScreenItems.
        val listState = rememberLazyListState()
        val windowSizeClass = calculateWindowSizeClass(requireActivity())
        LazyColumn(state = listState) {
            homeScreenItems(
                homeScreenUiItems = uiData.uiModels,
                persona = persona,
                windowSizeClass = windowSizeClass,
                fragment = this@HomeFragment
            )
        }
    }

    /**
     * Recognise image
     *
     */
    private fun recogniseImage() {
        // If no URI was stored, nothing happens and no dialog appears.
        latestTmpUri?.let { uri ->
            val image = InputImage.fromFilePath(requireContext(), uri)
            val labeler = ImageLabeling.getClient(ImageLabelerOptions.DEFAULT_OPTIONS)
            val task = labeler.process(image)
            // The labeler is closed on completion, whether the task succeeded or failed.
            task.addOnCompleteListener { labeler.close() }
            // Results arrive on the main thread because they navigate or show a dialog. Example:
            // labels cup at 0.4 and mug at 0.9 give a search for mug, while an empty list gives
            // the nothing-found dialog.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { labels ->
                // Picks the label with the highest confidence
                labels.maxByOrNull { it.confidence }?.let { label ->
                    navigator.safeNavigator.navigate(SearchResultsNavigationAction(label.text))
                } ?: showNothingFoundDialog()
            }
            // A failed labeling is logged and treated like an empty result.
            task.addOnFailureListener { error ->
                Logger3.e("Error during image labeling: $error")
                showNothingFoundDialog()
            }
        }

    }

    private fun showNothingFoundDialog() {
        // The dialog's callback starts another capture, so the user can retry.
        showNothingRecognizedDialog(requireContext()) {
            startImageSearch()
        }
    }

    /** Leaves demo mode: the demo session's settings are dropped and the menu closes. */
    private fun exitDemoMode() {
        (requireActivity() as MenuActivity).dropSessionConfig()
        // The session config is dropped before the activity finishes; the cast above requires the
        // host to be a MenuActivity.
        requireActivity().finish()
    }

    private fun startImageSearch() {
        // A fresh URI is made for each capture and stored before launch, so the result callback
        // can find it.
        val uri = d5.c(requireContext())
        latestTmpUri = uri
        takeImageResult.launch(uri)
    }

    private fun startSpeechRecognizer() {
        // The launcher gets this snackbar prompt and a callback that turns recognized text into a
        // search-results navigation; the cast below requires the injected host to implement
        // SpeechRecognizerLauncher.
        val activator: () -> Unit = { ScreenMessages.showSnackbar(this, EmptyStringArrayConfig(R.string.promptspeakapprovalvoucher)) }
        (aribaSpeechRecognizerHost as SpeechRecognizerLauncher).startListening(
            activator,
            callback = {
                navigator.safeNavigator.navigate(SearchResultsNavigationAction(it))
            }
        )
    }

    fun startVoiceSearch() {
        if (isDemoMode) {
            // In demo mode a notice is shown first; the recognizer starts only from its
            // dismissCallback, so listening begins once the dialog closes.
            MessageDialog(requireContext()).apply {
                setTitle(R.string.demo_mode)
                setBodyRes(R.string.speech_not_available_demo_mode)
                setPositiveButton(R.string.dialog_button_ok, null)
                resetNegativeButton()
                dismissCallback = {
                    startSpeechRecognizer()
                }
                show()
            }
        } else {
            startSpeechRecognizer()
        }
    }
}
