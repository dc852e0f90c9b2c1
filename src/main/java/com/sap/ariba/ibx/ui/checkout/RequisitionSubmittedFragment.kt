/*
 * Shows the screen after a requisition is submitted, which has a message with the requisition id,
 * a button to view its details, and a close action. When the view is created, it sets the
 * requisition and approval list sync states to NOT_SYNCED. It also moves accessibility focus to
 * the title and sends a survey event chosen by the cart item type. Both argument classes read the
 * same navigation arguments: one supplies the requisition id, the other the cart item type.
 */
package com.sap.ariba.ibx.ui.checkout

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.RequisitionDetailNavigationAction
import com.sap.ariba.ibx.alchemer.AlchemerEvent
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.databinding.FragmentRequisitionSubmittedBinding
import com.sap.ariba.ibx.navigation.SafeNavigatorFacadeB
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.RequisitionDetailsArguments
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.RequisitionDetailsFragmentArgs
import com.sap.ariba.ibx.user.RequisitionListSyncState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.Logger
import app.action.SubmitRequisitionCloseTapped
import app.action.SubmitRequisitionSuccessViewShown
import app.action.ViewDetailsEvent
import app.persona.UserSessionState
import survey.AlchemerManager

@AndroidEntryPoint
class RequisitionSubmittedFragment : Hilt_RequisitionSubmittedFragment<FragmentRequisitionSubmittedBinding>(FragmentRequisitionSubmittedBinding::inflate) {

    private val args: RequisitionDetailsFragmentArgs by navArgs()
    private val requisitionArgs: RequisitionSubmittedFragmentArgs by navArgs()

    @Inject
    lateinit var alchemerManager: AlchemerManager

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var navigator: SafeNavigatorFacadeB

    @Inject
    lateinit var userSession: UserSessionState

    /**
     * Always false, so this screen hides the bottom navigation.
     */
    private val isBottomNavVisible = false
    override fun isBottomNavVisible() = isBottomNavVisible

    private fun initView() {
        // Both lists are marked not synced because a new requisition now exists that they do not
        // yet contain.
        userSession.setRequisitionListSyncState(RequisitionListSyncState.NOT_SYNCED)
        userSession.setApprovalListSyncState(RequisitionListSyncState.NOT_SYNCED)

        // Focus is requested first so that the accessibility event that follows announces the
        // title when the screen opens.
        binding.titleText.requestFocus()
        binding.titleText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)

        val text = getString(R.string.requisition_checkout_requisition_submitted, args.arguments.requisitionId)
        binding.messageText.text = text


        binding.actionButton.setOnClickListener {
            logger.log(ViewDetailsEvent)
            val nav = navigator
            val requisitionId = args.arguments.requisitionId
            val safeNavigator = nav.safeNavigator
            // Popping inclusively removes the cart and everything above it before the details
            // screen opens, so Back from there does not return to checkout.
            safeNavigator.navController.popBackStack(R.id.cartFragment, true)
            safeNavigator.navigate(
                ActionOnlyNavDirections(R.id.action_global_requisitionsGraph),
                RequisitionDetailNavigationAction(RequisitionDetailsArguments(requisitionId, RequisitionType.BUYER))
            )
        }
        binding.toolbar.setNavigationOnClickListener {
            logger.log(SubmitRequisitionCloseTapped)
            // Closing takes the same route as the system back action.
            onBackPressed()
        }
        // This `when` is an exhaustive expression, so a new CartItemsType value will not
        // compile until it is mapped here.
        val event = when(requisitionArgs.cartItemsType){
            CartItemsType.CATALOG_ITEMS -> AlchemerEvent.SUBMIT_SUCCESS_CATALOG_ITEM
            CartItemsType.NON_CATALOG_ITEMS -> AlchemerEvent.SUBMIT_SUCCESS_NON_CATALOG_ITEM
            CartItemsType.HYBRID_ITEMS -> AlchemerEvent.SUBMIT_SUCCESS_HYBRID_ITEMS
        }
        // The survey event is sent before the success view is logged; both repeat each time
        // initView runs.
        alchemerManager.engage(event)
        logger.log(SubmitRequisitionSuccessViewShown)
    }

    override fun onBackPressed() {
        val safeNavigator = navigator.safeNavigator
        // Each pop keeps its target destination; if a target is not on the back stack, that call
        // pops nothing and the next one is tried.
        safeNavigator.navController.popBackStack(2131363077, false)
        val navController = safeNavigator.navController
        navController.popBackStack(R.id.cartFragment, false)
        navController.popBackStack(2131363003, false)
        (requireActivity() as MenuActivity).goToBottomNavDestination(R.id.homeGraph)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView runs on every view creation, so the sync reset, focus and events repeat when
        // the view is recreated.
        initView()
    }
}
