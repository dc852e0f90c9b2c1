/*
 * Routes each value collected from a flow to one handler chosen by the integer a and applies it to
 * b. Each handler casts b, and usually the value, to a fixed type, and a mismatch throws
 * ClassCastException. Codes 0 to 2 act on editor session objects, and 2 passes cursor anchor info
 * to the object returned by session.a(). Code 3 animates a sliding pane after a folding feature
 * change, 4 and 5 inject service objects, 6 to 12 update fragments, adapters and facet state, and
 * any other code submits a user's accounting list. Handlers that test for null ignore null values,
 * while the others fail on them.
 */
package androidx.compose.foundation.text.input.internal

import android.net.Uri
import android.os.Build
import android.view.animation.PathInterpolator
import android.view.inputmethod.CursorAnchorInfo
import androidx.camera.camera2.internal.I0_2
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import callbacks.IndexedCallback
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.BrowserTabs
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.OpenApiRequisitionService
import com.sap.ariba.ibx.api.ariba.data.service.RemoteServiceImpl
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionMetadataProvider
import com.sap.ariba.ibx.api.b360.data.requisition.service.RequisitionServiceImpl
import com.sap.ariba.ibx.data.dto.filter.FacetRefinementItem
import com.sap.ariba.ibx.data.dto.filter.FacetType
import com.sap.ariba.ibx.data.dto.user.User
import com.sap.ariba.ibx.ui.approve.ApproveFinishedSuccess
import com.sap.ariba.ibx.ui.approve.ApproveFragment
import com.sap.ariba.ibx.ui.approve.RejectFinishedSuccess
import com.sap.ariba.ibx.ui.details.DetailsError
import com.sap.ariba.ibx.ui.details.DetailsFragment
import com.sap.ariba.ibx.ui.details.DetailsIdle
import com.sap.ariba.ibx.ui.details.OpenPunchOut
import com.sap.ariba.ibx.ui.flow.list.MultipleProductsFragment
import com.sap.ariba.ibx.ui.flow.list.MultipleProductsUiData
import com.sap.ariba.ibx.ui.profile.ProfileFragment
import com.sap.ariba.ibx.ui.profile.ProfileUiData
import com.sap.ariba.ibx.ui.profile.shippingAddress.UserAddressSelectionFragment
import com.sap.ariba.ibx.ui.profile.shippingAddress.UserAddressSelectionUiData
import com.sap.ariba.ibx.ui.search.results.filter.FacetManagerImpl
import com.sap.ariba.ibx.ui.search.results.filter.SelectFacetRefinementFragment
import com.sap.ariba.ibx.ui.userprofile.UserProfileFragment
import com.sap.ariba.ibx.ui.widget.MessageDialog
import com.sap.ariba.ibx.utils.Empty
import com.sap.ariba.ibx.utils.ItemBase
import com.sap.ariba.ibx.utils.ItemId
import kotlinx.coroutines.flow.FlowCollector
import logging.DefaultLogger
import logging.LogEvent
import transition.PaneTransition
import transition.PaneTransitions
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.screen.UiState

/**
 * Flow collector whose handler is selected by [a]; [b] is the object that handler updates.
 */
class a_2(
    @JvmField val a: Int,
    @JvmField val b: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (a) {
            // The Unit value only signals; the call inside is made only on API level 34
            // (UPSIDE_DOWN_CAKE) or later.
            0 -> {
                (value as Unit)
                val session = b as v_2
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    i.a.a(session.a(), session.a)
                }
            }
            1 -> {
                (value as Unit)
                (b as j).b()
            }
            2 -> {
                // Forwards the cursor anchor info through the session kept in inputHolder.e,
                // passing the session's a as the first argument.
                val cursorAnchorInfo = (value as CursorAnchorInfo)
                val inputHolder = b as I0_2
                val session = inputHolder.e as j
                session.a().updateCursorAnchorInfo(session.a, cursorAnchorInfo)
            }
            3 -> {
                val foldingFeature = (value as androidx.window.layout.c_2)
                // Returns without effect when no listener is set; otherwise the folding feature is
                // stored on the pane child before the layout request.
                val listener = (b as androidx.slidingpanelayout.widget.b_2).d ?: return
                val slidingPaneChild = listener.b as androidx.slidingpanelayout.widget.h_2
                slidingPaneChild.v = foldingFeature

                // The transition gets duration 300 and a cubic path interpolator with control
                // points (0.2, 0) and (0, 1).
                val duration = 300L
                val transition =
                    PaneTransition().apply {
                        this.duration = duration
                        interpolator =
                            PathInterpolator(0.2f, 0f, 0f, 1f)
                    }
                // The transition is begun before requestLayout, so the relayout with the new
                // folding feature comes after it has started.
                PaneTransitions.beginDelayed(slidingPaneChild, transition)
                slidingPaneChild.requestLayout()
            }

            4 -> {
                // Cases 4 and 5 only store the emitted service object in a field of b.
                val service = (value as OpenApiRequisitionService)
                (b as RemoteServiceImpl).aribaODataManager = service
            }

            5 -> {
                val provider = (value as RequisitionMetadataProvider)
                (b as RequisitionServiceImpl).odataManager = provider
            }

            6 -> {
                if (value != null) {
                    val item = (value as ItemBase)
                    if (item is ItemId) {
                        (b as ApproveFragment).apply {
                            // Reads the view model's current event rather than the emitted item;
                            // events other than approve or reject success are ignored.
                            when (viewModel.uiEvent.value) {
                                is ApproveFinishedSuccess ->
                                    {
                                        // The result is set on the parent fragment manager before
                                        // navigating, using the same string as the request key and
                                        // the bundle key.
                                        val bundle = bundleOf(Pair("approve_reject_result", "APPROVE"))
                                        parentFragmentManager.setFragmentResult("approve_reject_result", bundle)
                                        navigator.safeNavigator.navigate(ActionOnlyNavDirections(2131361955))
                                    }
                                is RejectFinishedSuccess ->
                                    {
                                        val bundle = bundleOf(Pair("approve_reject_result", "REJECT"))
                                        parentFragmentManager.setFragmentResult("approve_reject_result", bundle)
                                        navigator.safeNavigator.navigate(ActionOnlyNavDirections(2131361955))
                                    }
                                else -> {}
                            }
                        }
                    } else if (item == Empty) {
                    }
                }
            }

            7 -> {
                if (value != null) {
                    val item = (value as ItemBase)
                    if (item != Empty && item is ItemId) {
                        (b as DetailsFragment).apply {
                            // A null event counts as idle, so nothing happens.
                            val state = viewModel.uiEvent.value ?: DetailsIdle
                            when (state) {
                                is OpenPunchOut -> {
                                    (logger as DefaultLogger).log(LogEvent.PunchoutUrlCalled)
                                    // The open event is logged before the URL it carries is
                                    // opened.
                                    BrowserTabs.open(this, Uri.parse(state.url), IndexedCallback(26))
                                }
                                is DetailsError ->
                                    MessageDialog(requireContext()).apply {
                                        // The dialog has title, body and positive button resources
                                        // and no negative button, and is shown at once.
                                        setTitle(2132017762)
                                        setBodyRes(2132018400)
                                        setPositiveButton(2132017766, null)
                                        MessageDialog.resetNegativeButton(this)
                                    }.show()
                                DetailsIdle -> {}
                            }
                        }
                    }
                }
            }

            8 -> {
                if (value != null) {
                    val uiState = (value as UiState)
                    val fragment = (b as MultipleProductsFragment)
                    // Each state turns on only its own views; for IdleState all four views end up
                    // hidden.
                    val loading = uiState is LoadingContentState
                    fragment.binding.loadingView.root.isVisible = loading
                    val hasResult = uiState is ResultContentState
                    fragment.binding.productsList.isVisible = hasResult
                    // Shown for any result here, then corrected below from the list size.
                    fragment.binding.multipleProductsFragmentEmptyView.isVisible = hasResult
                    val failed = uiState is ErrorContentState
                    fragment.binding.multipleProductsFragmentErrorView.isVisible = failed
                    if (uiState != IdleState) {
                        if (failed) {
                            fragment.showError()
                        } else if (!loading && hasResult) {
                            val products =
                                ((uiState as ResultContentState).data as MultipleProductsUiData).productList
                            fragment.composeEmptyView()
                            fragment.binding.multipleProductsFragmentEmptyView.isVisible = products.isEmpty()
                            fragment.binding.multipleProductsFragmentErrorView.isVisible = false
                            fragment.adapter.submitList(products)
                        }
                    }
                }
            }

            9 -> {
                if (value != null) {
                    val uiState = (value as UiState)
                    val fragment = (b as ProfileFragment)
                    // Idle copies the user name from the session into the view model; loading and
                    // error states change nothing.
                    if (uiState == IdleState) {
                        val viewModel = fragment.viewModel
                        viewModel.userName.value = viewModel.userSession.userName()
                    } else if (uiState !is ErrorContentState &&
                        uiState !is LoadingContentState &&
                        uiState is ResultContentState
                    ) {
                        fragment.showResults(uiState.data as ProfileUiData)
                    }
                }
            }

            10 -> {
                if (value != null) {
                    val uiState = (value as UiState)
                    val fragment = (b as UserAddressSelectionFragment)
                    val loading = uiState is LoadingContentState
                    fragment.binding.loadingView.root.isVisible = loading
                    // The address list is hidden only while loading, so an error leaves it visible
                    // next to the error view.
                    fragment.binding.shippingAddressDefaultAddressesList.isVisible = !loading
                    val failed = uiState is ErrorContentState
                    fragment.binding.shippingAddressError.isVisible = failed

                    // Example: a result with no addresses hides the container, shows the empty
                    // view and submits the empty list.
                    if (uiState !is IdleState && !failed && !loading && uiState is ResultContentState) {
                        val data = uiState.data as UserAddressSelectionUiData
                        fragment.binding.shippingAddressContainer.isVisible = data.shippingAddressList.isNotEmpty()
                        fragment.binding.emptyView.root.isVisible = data.shippingAddressList.isEmpty()
                        fragment.adapter.submitList(data.shippingAddressList)
                    }
                }
            }

            11 -> {
                val list = (value as List<FacetType>)
                val facetManager = (b as FacetManagerImpl)
                val flow = facetManager.refinementList
                // Each facet is copied with only its selected refinements, and facets left with
                // none are dropped. Example: facet A with x selected and y not, plus facet B with
                // nothing selected, gives refinementList [A with x], while visibleList gets A and
                // B unchanged.
                val list2 = list
                val list3 = ArrayList<FacetType>()
                for (facetType in list2) {
                    list3.add(
                        facetType.copyRefinements(
                            facetType.refinements.filter { it.isSelected },
                        ),
                    )
                }
                flow.value = list3.filter {
                    it.refinements.isNotEmpty()
                }
                val flow2 = facetManager.visibleList
                flow2.value = list
            }

            12 -> {
                if (value != null) {
                    val list = (value as List<FacetType>)
                    val fragment = (b as SelectFacetRefinementFragment)
                    val selectFacetRefinementAdapter = fragment.adapter
                    // Nothing is submitted while the fragment has no adapter.
                    if (selectFacetRefinementAdapter != null) {
                        // Keeps only the facets whose name matches the fragment arguments and
                        // flattens their refinements into one list, in facet order.
                        val list2 = list.filter {
                            it.name == fragment.args.facetName
                        }
                        val list3 = ArrayList<FacetRefinementItem>()
                        for (facetType in list2) {
                            list3.addAll(facetType.refinements)
                        }
                        selectFacetRefinementAdapter.submitList(list3)
                    }
                }
            }

            else -> {
                // Reached for any code outside 0 to 12; a null user is ignored.
                if (value != null) {
                    ((b as UserProfileFragment)
                        .userAccountingInfoAdapter)
                        .submitList(((value as User).userAccountingInfoList))
                }
            }
        }
    }
}
