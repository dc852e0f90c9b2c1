/*
 * Runs a search screen. It mirrors the view model's query into the search bar and lists the
 * history and suggestion rows from the view model's UI state. Tapping a row sets the query,
 * records it in history and navigates to results for it. A query can also come from speech, or
 * from a camera photo labelled on the device by ML Kit, where the label with the highest
 * confidence becomes the query. onCreateView registers the camera permission, and onViewCreated
 * then wires the views before starting collectors bound to the view lifecycle.
 */
package com.sap.ariba.ibx.ui.search

import logging.Logger3
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.google.android.gms.internal.mlkit_vision_common.ScreenMessages
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.sap.ariba.ibx.SearchResultsNavigationAction
import com.sap.ariba.ibx.navigation.SafeNavigatorFacadeC as Navigator
import com.sap.ariba.ibx.navigation.navigation
import com.sap.ariba.ibx.ui.base.BaseAribaComponent as AribaSpeechRecognizerHost
import com.sap.ariba.ibx.ui.base.SpeechRecognizerLauncher as AribaSpeechRecognizerHostImpl
import com.sap.ariba.ibx.ui.base.dialog.showNothingRecognizedDialog as showNothingFoundSearchResultDescription
import com.sap.ariba.ibx.ui.base.permissions.AribaPermissionManagerImpl
import com.sap.ariba.ibx.ui.search.results.SearchResultsAdapter
import com.sap.ariba.ibx.ui.search.results.ResultItem
import app.screen.ResultContentState
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.widget.EmptyStringArrayConfig as MessageResource
import com.sap.cloud.mobile.fiori.search.FioriSearchView
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSearchBinding
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment<FragmentSearchBinding>(SearchFragmentBindingInflater) {

  companion object {
    /**
     * Boolean extra inside the NEW_SEARCH_REQUEST_KEY fragment result; when it is true, the query
     * is cleared.
     */
    const val IS_NEW_SEARCH = "is_new_search"
    const val NEW_SEARCH_REQUEST_KEY = "new_search"
  }

  @Inject
  lateinit var aribaSpeechRecognizerHost: AribaSpeechRecognizerHost
  @Inject
  lateinit var navigator: Navigator
  /**
   * Assigned in onCreateView; a grant runs startImageSearch.
   */
  lateinit var cameraPermissionResult: ActivityResultLauncher<String>
  @Inject
  @JvmField
  var isDemoMode: Boolean = false

  private val searchViewModelDelegate by viewModels<SearchViewModel>()
  /**
   * Outlives each view; onDestroyView detaches it so the old RecyclerView is not kept.
   */
  private val adapter = SearchResultsAdapter(
    onItemClicked = { item -> navigateSearch(item.query) },
    onRemoveClicked = { item -> searchViewModel.deleteHistoryItem(item) },
  )
  /**
   * Registered while the fragment is constructed, because registering an activity result must
   * happen before the fragment is created; true means the camera wrote a picture to the uri passed
   * to launch.
   */
  private val takeImageResult =
    registerForActivityResult(ActivityResultContracts.TakePicture()) { isCreated ->
      if (isCreated) {
        recogniseImage()
      } else {
        Logger3.e("Create image failed!")
      }
    }

  internal val searchViewModel
    get() = searchViewModelDelegate

  private fun initView() {
    binding.toolbar.background = null
    setFragmentResultListener(NEW_SEARCH_REQUEST_KEY) { _, bundle ->
      val isNewSearch = bundle.getBoolean(IS_NEW_SEARCH)
      if (isNewSearch) {
        // The query collector in initViewModel then pushes the empty text back into the search
        // bar.
        searchViewModel.updateQuery("")
      }
    }
    binding.fioriSearchBar.apply {
      setOnBackClickedListener {
        onBackPressed()
      }
      queryListener = SearchInputHandler(this@SearchFragment)
      suggestionListener = SearchInputHandler(this@SearchFragment)
    }
    binding.resultsRecyclerView.adapter = adapter
  }

  private fun initViewModel() {
    val queryState = searchViewModel.queryState
    val queryLifecycleOwner = this.viewLifecycleOwner
    queryLifecycleOwner.lifecycleScope.launch(EmptyCoroutineContext) {
      // Collection stops when the view drops below STARTED and restarts on return; using
      // viewLifecycleOwner cancels it once the view is destroyed.
      queryLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        queryState.collect {
          binding.fioriSearchBar.setQuery(it)
        }
      }
    }
    val uiState = searchViewModel.uiState
    val uiLifecycleOwner = this.viewLifecycleOwner
    uiLifecycleOwner.lifecycleScope.launch(EmptyCoroutineContext) {
      uiLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        uiState.collect {
          // Other states keep the current list; only ResultItem entries of searchAuxList are
          // shown.
          if (it is ResultContentState) adapter.submitList((it.data as SearchUiData).searchAuxList.filterIsInstance<ResultItem>())
        }
      }
    }
  }

  fun navigateSearch(query: String) {
    // The query is set and saved to history before navigating to results for it.
    searchViewModel.updateQuery(query = query)
    searchViewModel.addSearchHistoryItem(query)
    navigator.navigation.navigate(SearchResultsNavigationAction(query))
  }

  private fun recogniseImage() {
    // With no stored uri, nothing is labelled.
    latestTmpUri?.let { uri ->
      val image = InputImage.fromFilePath(requireContext(), uri)
      val labeler = ImageLabeling.getClient(ImageLabelerOptions.DEFAULT_OPTIONS)
      val task = labeler.process(image)
      // The labeler is closed after both success and failure.
      task.addOnCompleteListener { labeler.close() }
      // Runs on the main thread for the view model and dialog calls; for labels Chair at 0.4 and
      // Desk at 0.9 the query becomes Desk, and an empty list shows the dialog.
      task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { labels ->
        // Use the label with the highest confidence as the query
        labels.maxByOrNull { it.confidence }
          ?.let { label ->
            searchViewModel.updateQuery(label.text)
          } ?: showNothingFoundDialog()
      }
      task.addOnFailureListener { error ->
        Logger3.e("Error during image labeling: $error")
        showNothingFoundDialog()
      }
    }
  }

  private fun showNothingFoundDialog() {
    // The dialog's action retries by taking a new picture.
    showNothingFoundSearchResultDescription(requireContext()) { startImageSearch() }
  }

  private fun startImageSearch() {
    d5.c(requireContext()).also { uri ->
      latestTmpUri = uri
      takeImageResult.launch(uri)
    }
  }

  /**
   * Text spoken is set as the query; if recognition is unavailable, a snackbar says so instead.
   */
  internal fun startSpeechRecognizer() {
    (aribaSpeechRecognizerHost as AribaSpeechRecognizerHostImpl).startListening(onUnavailable = {
      ScreenMessages.showSnackbar(this, MessageResource(R.string.search_voice_unavailable))
    }) { spokenText -> searchViewModel.updateQuery(spokenText) }
  }

  override fun applyInsets() {
    super.applyInsets()
    EdgeToEdgeInsets.padTopByStatusBar(binding.appBarLayout)
  }

  override fun onBackPressed() {
    (binding.fioriSearchBar.binding.searchView as FioriSearchView).clearFocus()
    super.onBackPressed()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The base result is ignored; the view returned is the binding's root.
    super.onCreateView(inflater, container, savedInstanceState)
    cameraPermissionResult = (permissionManager as AribaPermissionManagerImpl).registerCameraPermission(this) {
      startImageSearch()
    }
    return binding.root
  }

  override fun onDestroyView() {
    binding.resultsRecyclerView.adapter = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Listeners and the adapter are in place before the collectors start updating them.
    initView()
    initViewModel()
  }
}

/** The text a tapped row searches for: a history entry's or a suggestion's text (the row's key). */
private val ResultItem.query: String get() = key
