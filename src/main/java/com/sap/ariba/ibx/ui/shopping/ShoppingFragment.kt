/*
 * Shows the shopping screen as Compose content inside the fragment's binding: a search bar, then a
 * loader, an error panel or a list of headers, a non-catalog link and categories, depending on the
 * view model's uiState. Taps are logged through navigator.logger and routed through
 * navigator.safeNavigator to the profile, cart, search, subcategory or search-results
 * destinations. Camera search is a chain of steps: the CAMERA permission launcher, then the
 * TakePicture launcher writing to latestTmpUri, then ML Kit image labeling, whose top label
 * becomes a search query. Voice search goes through the injected speech recognizer host, and in
 * demo mode a notice dialog comes first.
 */
package com.sap.ariba.ibx.ui.shopping

import alchemer.AlchemerManager
import app.action.AvatarLinkTapped
import app.action.CartTapped
import app.action.CategorySubNodeTapped
import app.action.Logger2
import app.action.NonCatalogItemLinkCatalogScreenTapped
import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import buttons.ButtonConfig
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.google.android.gms.internal.mlkit_vision_common.ScreenMessages
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.sap.ariba.ibx.ActionGlobalNavigationSearchResults
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.databinding.FragmentShoppingBinding
import com.sap.ariba.ibx.navigation.NavigatorLogger
import com.sap.ariba.ibx.ui.base.BaseAribaComponent
import com.sap.ariba.ibx.ui.base.SpeechRecognizerLauncher
import com.sap.ariba.ibx.ui.base.dialog.showNothingRecognizedDialog
import com.sap.ariba.ibx.ui.base.permissions.AribaPermissionManagerImpl
import com.sap.ariba.ibx.ui.compose.components.CategoryItem
import com.sap.ariba.ibx.ui.compose.components.FullScreenErrorNew
import com.sap.ariba.ibx.ui.compose.components.FullScreenLoadingIndicator
import com.sap.ariba.ibx.ui.compose.components.MainToolbar
import com.sap.ariba.ibx.ui.compose.components.ObjectCellTextButton
import com.sap.ariba.ibx.ui.compose.components.SearchComponent
import com.sap.ariba.ibx.ui.compose.components.SectionHeader
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.shopping.subcategory.SubCategoryArguments
import com.sap.ariba.ibx.ui.widget.EmptyStringArrayConfig
import com.sap.ariba.ibx.ui.widget.MessageDialog
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.c
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.common.e
import dagger.hilt.android.AndroidEntryPoint
import com.google.mlkit.vision.common.InputImage
import javax.inject.Inject
import logging.Logger3
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import com.google.android.gms.tasks.TaskExecutors
import uimodel.ShoppingUiModel

@AndroidEntryPoint
class ShoppingFragment : Hilt_ShoppingFragment<FragmentShoppingBinding>(FragmentShoppingBinding::inflate) {

    /**
     * The view model is scoped to this fragment, so loadCategories and refreshData act on the same
     * instance whose uiState the Compose content collects.
     */
    private val viewModel: ShoppingViewModel by viewModels()

    @field:Inject
    lateinit var alchemerManager: AlchemerManager

    @field:Inject
    lateinit var navigator: NavigatorLogger

    @field:Inject
    lateinit var aribaSpeechRecognizerHost: BaseAribaComponent

    /**
     * Stays false unless injection sets it. When true, startVoiceSearch shows a notice dialog
     * before listening starts.
     */
    @JvmField
    @field:Inject
    var isDemoMode: Boolean = false

    @field:Inject
    lateinit var logger: Logger2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // cameraPermissionResult is only assigned here, so the camera search button works only
        // after the view exists. The callback stores the capture target in latestTmpUri before
        // launching, so that recogniseImage later reads the same Uri the picture was written to.
        cameraPermissionResult =
            (this.permissionManager as AribaPermissionManagerImpl).registerCameraPermission(this) {
                val uri = d5.c(requireContext())
                latestTmpUri = uri
                takeImageResult.launch(uri)
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView needs the binding's composeView, which is available once onCreateView has
        // returned binding.root.
        initView()
    }

    override fun applyInsets() {
        super.applyInsets()
        EdgeToEdgeInsets.padTopByStatusBar(binding.composeView)
    }

    @OptIn(ExperimentalMaterialApi::class)
    private fun initView() {
        binding.composeView.setContent {
            fioriAppTheme {
                // collectAsStateWithLifecycle stops collecting while the lifecycle is below
                // STARTED. Any state emitted in that time is picked up when collection resumes.
                val uiState = viewModel.uiState.collectAsStateWithLifecycle()
                val contentState = uiState.value.contentState
                // The load is triggered from composition. While the state stays IdleState, every
                // recomposition calls loadCategories again; the calls stop once the view model
                // moves the state to loading or any later state.
                if (contentState == IdleState) {
                    viewModel.loadCategories()
                }

                val appbarConfig = FioriTopAppBarConfiguration(
                    TopAppBarType.SMALL,
                    TitleAlignment.START_ALIGNED,
                )

                val toolbarState = c(
                    appbarConfig,
                    FioriScrollStrategy.Pinned,
                )

                // Read from the current state on every composition, so it follows loading changes.
                val isRefreshing = uiState.value.contentState is LoadingContentState
                // A pull gesture calls refreshData. Because refreshing is bound to isRefreshing,
                // the indicator hides on its own as soon as the state leaves LoadingContentState.
                val pullRefreshState = rememberPullRefreshState(
                    refreshing = isRefreshing,
                    onRefresh = viewModel::refreshData
                )

                // When e() returns true, the scaffold uses the system safeDrawing insets.
                // Otherwise only a fixed top inset from R.dimen.requisitions_top_inset is applied.
                val windowInsets = if (e()) {
                    WindowInsets.safeDrawing
                } else {
                    WindowInsets(top = dimensionResource(id = R.dimen.requisitions_top_inset))
                }

                // The scaffold turns the toolbar and the chosen window insets into paddingValues,
                // which the Box below applies to keep content clear of both.
                Scaffold(
                    topBar = {
                        MainToolbar(
                            title = stringResource(R.string.ariba_network_name),
                            toolBarState = toolbarState.value,
                            fioriTopAppBarConfiguration = appbarConfig,
                            toolbarUiState = uiState.value.toolbarState,
                            onAvatarClick = {
                                navigator.logger.log(AvatarLinkTapped)
                                navigator.safeNavigator.navigate(ActionOnlyNavDirections(R.id.action_shopping_to_profile))
                            },
                            onCartClick = {
                                navigator.logger.log(CartTapped)
                                navigator.safeNavigator.navigate(ActionOnlyNavDirections(R.id.action_shopping_to_cart))
                            }
                        )
                    },
                    contentWindowInsets = windowInsets
                ) { paddingValues ->

                    Box(
                        modifier = Modifier
                            .padding(paddingValues)
                            .pullRefresh(pullRefreshState, enabled = true),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .pullRefresh(pullRefreshState, enabled = true),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Provides three search entry points. Text search navigates straight
                            // away, camera search first asks for the CAMERA permission, and voice
                            // search may show the demo notice first.
                            SearchComponent(
                                onSearchClick = { navigator.safeNavigator.navigate(ActionOnlyNavDirections(R.id.action_shopping_to_search)) },
                                onCameraImageSearchClick = { cameraPermissionResult.launch(Manifest.permission.CAMERA) },
                                onVoiceSearchClick = { startVoiceSearch() }
                            )
                            // IdleState shows the same full-screen loader as loading. This covers
                            // the first frame before loadCategories has changed the state.
                            when (val contentState = uiState.value.contentState) {
                                IdleState,
                                is LoadingContentState -> {
                                    FullScreenLoadingIndicator()
                                }

                                is ErrorContentState -> {
                                    // Retry calls refreshData, the same call a pull-to-refresh
                                    // makes, so both paths go through one reload.
                                    FullScreenErrorNew(
                                        stringResource(R.string.shopping_all_categories_error),
                                        stringResource(R.string.error_try_again_later),
                                        ButtonConfig(
                                            60,
                                            null,
                                            stringResource(R.string.ok_got_it),
                                            stringResource(R.string.ok_got_it),
                                            false
                                        ),
                                        onRetry = { viewModel.refreshData() }
                                    )
                                }
                                is ResultContentState -> {
                                    ShoppingContent(contentState)
                                }
                            }
                        }
                        // The indicator is declared last in the Box, so it draws above the column,
                        // pinned at the top center.
                        PullRefreshIndicator(
                            refreshing = isRefreshing,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter)
                        )
                    }
                }
            }
        }
    }

    // Recognition through image labeling
    private fun recogniseImage() {
        // If no capture target was recorded, nothing happens and no dialog is shown.
        latestTmpUri?.let { uri ->
            val image = InputImage.fromFilePath(requireContext(), uri)
            // Each recognition creates its own labeler. The completion listener closes it whether
            // the task succeeds or fails.
            val labeler = ImageLabeling.getClient(ImageLabelerOptions.DEFAULT_OPTIONS)
            val task = labeler.process(image)
            task.addOnCompleteListener { labeler.close() }
            // Results are delivered on the main thread because they lead to navigation or a
            // dialog. The label with the highest confidence is used: for labels Shoe at 0.8 and
            // Bag at 0.6, the search opens with "Shoe". An empty label list makes maxByOrNull
            // return null, which shows the nothing-found dialog.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { labels ->
                labels.maxByOrNull { it.confidence }?.let { label ->
                    navigator.safeNavigator.navigate(ActionGlobalNavigationSearchResults(label.text))
                } ?: showNothingFoundDialog()
            }
            // A failure is logged and then shows the same dialog as an empty result, so the user
            // always gets a way to retry.
            task.addOnFailureListener { error ->
                Logger3.instance.log("Error during image labeling: $error")
                showNothingFoundDialog()
            }
        }
    }

    // To notify user that we haven't found anything relevant.
    private fun showNothingFoundDialog() {
        // The dialog's callback starts a new capture through startImageSearch.
        showNothingRecognizedDialog(requireContext()) {
            startImageSearch()
        }
    }

    private fun startImageSearch() {
        // Each attempt replaces latestTmpUri with a new target, so recogniseImage always reads the
        // most recent capture.
        val uri = d5.c(requireContext())
        latestTmpUri = uri
        takeImageResult.launch(uri)
    }

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var cameraPermissionResult: ActivityResultLauncher<String>

    /**
     * The launcher is registered in the property initializer, during construction, which meets the
     * rule that activity-result launchers are registered before the fragment starts. When
     * isSuccess is false, the failure is only logged: no dialog appears and no labeling runs.
     */
    private val takeImageResult: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                recogniseImage()
            } else {
                Logger3.instance.error("Create image failed!")
            }
        }

    // Voice Search Logic
    private fun startSpeechRecognizer() {
        (aribaSpeechRecognizerHost as SpeechRecognizerLauncher).startListening(
            {
                // The first callback shows a snackbar configured with
                // R.string.speech_any_help_url. The second receives the recognized text and opens
                // search results with it through navigateFromResult.
                ScreenMessages.showSnackbar(
                    this,
                    EmptyStringArrayConfig(
                        R.string.speech_any_help_url
                    )
                )
            },
            { text ->
                navigator.safeNavigator.navigateFromResult(ActionGlobalNavigationSearchResults(text))
            }
        )
    }

    /**
     * Outside demo mode, listening starts at once. In demo mode a notice dialog comes first, and
     * its dismissCallback starts the recognizer, so voice search still runs after the notice is
     * closed.
     */
    internal fun startVoiceSearch() {
        if (!isDemoMode) {
            startSpeechRecognizer()
        } else {
            MessageDialog(requireContext()).apply {
                setTitle(R.string.alert)
                setBodyRes(R.string.demo_account_voice_search)
                setPositiveButton(R.string.ok, null)
                // With resetNegativeButton and a null positive listener, the dialog only offers an
                // OK that closes it, and closing it triggers dismissCallback.
                resetNegativeButton()
                dismissCallback = {
                    startSpeechRecognizer()
                }
                show()
            }
        }
    }

    // Showing All Items
    @Composable
    fun ShoppingContent(result: ResultContentState) {
        // The list state is remembered across recompositions, so the scroll position is kept when
        // uiState emits new data.
        val globalActionsListState = rememberLazyListState()
        // Assumes that a ResultContentState on this screen carries ShoppingUiData. Any other data
        // type throws ClassCastException here.
        val uiModels = (result.data as ShoppingUiData).uiModels
        LazyColumn(state = globalActionsListState) {
            // Builds one row per ui model, in list order. The model's subtype decides whether the
            // row is a section header, the non-catalog link or a category.
            items(uiModels.size) { index ->
                when (uiModels[index]) {
                    is ShoppingUiModel.SectionHeaderItem -> {
                        SectionHeader(
                            modifier = Modifier.padding(
                                top = dimensionResource(id = R.dimen.spacing_normal_1)
                            ),
                            text = stringResource(R.string.ariba_shopping_browse_categories_new)
                        )
                    }

                    is ShoppingUiModel.TextButtonItem -> {
                        ObjectCellTextButton(
                            text = stringResource(R.string.text_button_text_shopping),
                            onClick = {
                                navigator.logger.log(NonCatalogItemLinkCatalogScreenTapped)
                                navigator.safeNavigator.navigate(ActionOnlyNavDirections(R.id.action_shopping_to_nonCatalog))
                            }
                        )
                    }

                    is ShoppingUiModel.CategoryItem -> {
                        val category = (uiModels[index] as ShoppingUiModel.CategoryItem).categoriesItem
                        // Each category tap is logged with its categoryID before navigation,
                        // whichever destination is chosen.
                        CategoryItem(
                            title = category.title,
                            onItemClick = {
                                navigator.logger.log(
                                    CategorySubNodeTapped(
                                        category.categoryID
                                    )
                                )

                                val directions = if (category.hasSubNodes) {
                                    // A category with hasSubNodes true opens the subcategory
                                    // screen with its id, title and hasDirectItems. One with
                                    // hasSubNodes false goes straight to search results, passing
                                    // its id and title as the parent category.
                                    ActionToSubCategory(
                                        SubCategoryArguments(
                                            category.categoryID,
                                            category.title,
                                            category.hasDirectItems
                                        )
                                    )
                                } else {
                                    ActionToSearchResults(
                                        parentCategoryId = category.categoryID,
                                        parentCategoryTitle = category.title
                                    )
                                }

                                navigator.safeNavigator.navigate(directions)
                            }
                        )
                    }
                }
            }
        }
    }

}
