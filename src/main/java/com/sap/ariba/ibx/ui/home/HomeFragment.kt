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
import androidx.compose.runtime.currentComposer
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cartstate.DemoCartState
import com.google.android.gms.internal.mlkit_vision_barcode.S5_2
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.google.android.gms.internal.mlkit_vision_common.K3_2
import com.google.android.gms.internal.mlkit_vision_common.L3_2
import com.google.android.gms.internal.mlkit_vision_common.M3_2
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
import app.screen.ResultContentState

class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {
    private lateinit var cameraPermissionResult: ActivityResultLauncher<String>
    private val viewModel: HomeViewModel by viewModels()
    var isDemoMode = false

    @Inject
    lateinit var navigator: TabSafeNavigator

    @Inject
    lateinit var demoFlowFactory: DemoFlowFactory

    @Inject
    lateinit var requisitionStatusToCardLabelMapper: RequisitionUiItemMapper

    @Inject
    lateinit var alchemerManager: AlchemerManager

    @Inject
    lateinit var aribaSpeechRecognizerHost: BaseAribaComponent

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. The callback reads the photo back from latestTmpUri.
     */
    private val takeImageResult = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isImageSaved ->
        if (isImageSaved) {
            recogniseImage()
        } else {
            uf.c_2.a.e("Create image failed!")
        }
    }

    /**
     * Observes the view model's flows within the view lifecycle
     */
    private fun initViewModel() {
        val userState = viewModel.userState
        val userStateOwner = viewLifecycleOwner
        // Each flow gets its own coroutine because collect suspends until its flow ends. Scoping
        // to the view lifecycle cancels collection when the view is destroyed, so observers never
        // touch a stale binding.
        userStateOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            userState.collect { state ->
                observeUserState(userStateOwner, state, this@HomeFragment)
            }
        }

        val sessionFlow = viewModel.sessionFlow
        val sessionOwner = viewLifecycleOwner
        sessionOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            sessionFlow.collect { session ->
                observeSessionFlow(sessionOwner, session, this@HomeFragment)
            }
        }

        val realmChangeFlow = viewModel.realmChangeFlow
        val realmChangeOwner = viewLifecycleOwner
        realmChangeOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            realmChangeFlow.collect { userEventFlow ->
                observeRealmChangeFlow(realmChangeOwner, userEventFlow, this@HomeFragment)
            }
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
        M3_2.c(binding.composeView)
    }

    /**
     * Request Android app to be exited (and go back to previous app OR launcher)
     * OR, if its in demo mode, ask to sign out and reset the demo data
     */
    override fun onBackPressed() {
        // Confirming sign-out resets the cart and clears both requisition lists before leaving
        // demo mode, so the next demo session starts empty.
        if (isDemoMode) {
            showSignOutDialog(true, requireContext()) {
                demoFlowFactory.cartManager.state = DemoCartState
                demoFlowFactory.requisitionSource.requisitions.clear()
                demoFlowFactory.requisitionSource.processedRequisitions.clear()
                exitDemoMode()
            }
        } else {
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
        super.onCreateView(inflater, container, savedInstanceState)
        // The callback stores a fresh uri in latestTmpUri before opening the camera, because
        // recogniseImage later reads the photo from that uri.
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
        // The preview is fetched only when content is already in the result state, so a loading or
        // error screen triggers no request.
        if (viewModel.contentUiState.stateFlow.value is ResultContentState) {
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
        initViews()
        initViewModel()
        alchemerManager.engage(AlchemerEvent.HOME_SCREEN_DISPLAYED)
    }

    @Composable
    fun HomeScreenContent(uiData: HomeUiData, persona: Persona) {
        // Remembered so the scroll position survives recomposition.
        val listState = rememberLazyListState()
        val windowSizeClass = S5_2.a(requireActivity(), currentComposer)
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
        // With no stored uri, nothing is recognised and no dialog appears.
        latestTmpUri?.let { uri ->
            val image = W7.a_2.b(requireContext(), uri)
            val task = L3_2.a().c(image)
            task.e(Z5.h_2.a) { labels ->
                // Picks the label with the highest confidence
                labels.maxByOrNull { it.b }?.let { label ->
                    navigator.safeNavigator.navigate(SearchResultsNavigationAction(label.a))
                } ?: showNothingFoundDialog()
            }
            // A labeling failure is logged and handled like an empty result.
            task.c { error ->
                uf.c_2.a.b("Error during image labeling: $error")
                showNothingFoundDialog()
            }
        }

    }

    private fun showNothingFoundDialog() {
        // Dismissing this dialog reopens the camera, so the user keeps retaking pictures until a
        // label is found or the camera is cancelled.
        requireContext().showNothingRecognizedDialog(
            onDismiss = {
                startImageSearch()
            }
        )
    }

    private fun startImageSearch() {
        // Each capture gets a new uri, stored before launch, so recognition always reads the
        // latest photo.
        val uri = d5.c(requireContext())
        latestTmpUri = uri
        takeImageResult.launch(uri)
    }

    private fun startSpeechRecognizer() {
        val activator: () -> Unit = { K3_2.b(this, EmptyStringArrayConfig(R.string.promptspeakapprovalvoucher)) }
        (aribaSpeechRecognizerHost as SpeechRecognizerLauncher).startListening(
            activator,
            doOnSuccess = {
                navigator.safeNavigator.navigateTo(SearchResultsNavigationAction(it))
            }
        )
    }

    private fun startVoiceSearch() {
        if (isDemoMode) {
            // In demo mode the notice is only informational: dismissing it still starts the
            // recognizer.
            MessageDialog(requireContext()).apply {
                setTitle(R.string.demo_mode)
                setBodyRes(R.string.speech_not_available_demo_mode)
                setPositiveButton(R.string.ok_button, null)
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
