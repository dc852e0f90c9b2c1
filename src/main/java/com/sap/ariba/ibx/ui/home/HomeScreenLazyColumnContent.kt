package com.sap.ariba.ibx.ui.home

import app.action.ShowAllForRequisitionsToApproveTapped
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.res.stringResource
import androidx.navigation.ActionOnlyNavDirections
import com.sap.ariba.ibx.GlobalCatalogGraphAction
import com.sap.ariba.ibx.ItemDetailsNavigationAction2
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.RequisitionDetailNavigationAction
import com.sap.ariba.ibx.ShowAllProductsAction
import com.sap.ariba.ibx.alchemer.AlchemerEvent
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.domain.mapper.fromListItem
import com.sap.ariba.ibx.ui.home.compose.HeroBox
import com.sap.ariba.ibx.ui.home.compose.KitsCarousel
import com.sap.ariba.ibx.ui.home.compose.RecentlyViewedCarousel
import com.sap.ariba.ibx.ui.home.compose.RequisitionCarousel
import com.sap.ariba.ibx.ui.home.compose.ToApproveCarousel
import com.sap.ariba.ibx.ui.requisitions.RequisitionTabs
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.RequisitionDetailsArguments
import com.sap.ariba.ibx.user.Persona
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import mandatory.HeroItem
import app.mandatory.MandatoryItem
import mandatory.MyRequisitionsItem
import mandatory.RecentlyViewedItem
import mandatory.ToApproveItem
import mandatory.WelcomeItem
import state.StateHolder

/**
 * The suppression covers the image size literals passed to FioriImage below.
 */
@Suppress("MagicNumber")
class HomeScreenLazyColumnContent(
    private val items: List<MandatoryItem>,
    private val persona: Persona,
    private val stateHolder: StateHolder,
    private val homeFragment: HomeFragment,
) : (LazyListScope) -> Unit {

    /**
     * Adds one lazy row per entry of items, in list order. Entries of any other MandatoryItem type
     * render nothing.
     */
    override fun invoke(lazyListScope: LazyListScope): Unit =
        with(lazyListScope) {
            items(items.size) { index ->
                when (val item = items[index]) {
                    is HeroItem -> {
                        // pageCount is a lambda, so the pager reads the current kit count rather
                        // than a copy taken at creation. An empty kit list gives zero pages.
                        val pagerState = rememberPagerState(pageCount = { item.items.size })
                        KitsCarousel(
                            kits = item.items,
                            pagerState = pagerState,
                            onClick = kitClickHandler(homeFragment),
                        )
                    }

                    is WelcomeItem ->
                        HeroBox(
                            onClick = {
                                homeFragment.navigator.safeNavigator.navigate(GlobalCatalogGraphAction())
                            },
                            isApprover = persona == Persona.APPROVER,
                        )

                    is ToApproveItem -> {
                        // Card clicks open the requisitions list first and then the detail as
                        // APPROVER.
                        ToApproveCarousel(
                            title = stringResource(R.string.home_requisitions_to_approve_title),
                            errorText = stringResource(R.string.home_requisitions_to_approve_error),
                            stateHolder = stateHolder,
                            requisitionListItems = item.requisitions,
                            showAllClickHandler = {
                                with(homeFragment.navigator) {
                                    // The tab is set before navigating, so the choice is already
                                    // in place when the requisitions screen opens.
                                    userSelectedReqTab.tabs = RequisitionTabs.TO_APPROVE
                                    logger.log(ShowAllForRequisitionsToApproveTapped)
                                    safeNavigator.navigate(ActionOnlyNavDirections(R.id.action_global_to_requisitionsFragment))
                                }
                            },
                            onCardClick = { requisitionId ->
                                homeFragment.navigator.safeNavigator.navigateSequence(
                                    ActionOnlyNavDirections(R.id.action_global_to_requisitionsFragment),
                                    RequisitionDetailNavigationAction(RequisitionDetailsArguments(requisitionId, RequisitionType.APPROVER)),
                                )
                            },
                        )
                    }

                    is MyRequisitionsItem -> {
                        // This mirrors the to-approve carousel, but it logs an Alchemer event
                        // instead of the logger and opens details as BUYER.
                        RequisitionCarousel(
                            title = stringResource(R.string.home_my_requisitions_title),
                            errorText = stringResource(R.string.home_my_requisitions_error),
                            stateHolder = stateHolder,
                            requisitionListItems = item.requisitions,
                            requisitionStatusToCardLabelMapper = homeFragment.requisitionStatusToCardLabelMapper,
                            showAllClickHandler = {
                                homeFragment.alchemerManager.engage(AlchemerEvent.SHOW_ALL_REQUISITION_ON_HOME_SCREEN)
                                with(homeFragment.navigator) {
                                    // As with the to-approve row, the tab is set before the
                                    // navigate call.
                                    userSelectedReqTab.tabs = RequisitionTabs.MY_REQUISITIONS
                                    safeNavigator.navigate(ActionOnlyNavDirections(R.id.action_global_to_requisitionsFragment))
                                }
                            },
                            onCardClick = { requisitionId ->
                                homeFragment.navigator.safeNavigator.navigateSequence(
                                    ActionOnlyNavDirections(R.id.action_global_to_requisitionsFragment),
                                    RequisitionDetailNavigationAction(RequisitionDetailsArguments(requisitionId, RequisitionType.BUYER)),
                                )
                            },
                        )
                    }

                    is RecentlyViewedItem -> {
                        RecentlyViewedCarousel(
                            products = item.products,
                            imageLoader = { thumbnailUrl ->
                                val ctx = homeFragment.requireContext()
                                val isDemo = homeFragment.isDemoMode
                                if (thumbnailUrl.isNotBlank()) {
                                    // A blank or whitespace-only thumbnail skips both branches and
                                    // shows the placeholder.
                                    if (isDemo) {
                                        // In demo mode the thumbnail is the name of a bundled drawable
                                        val resId = ctx.resources.getIdentifier(
                                            thumbnailUrl,
                                            "drawable",
                                            ctx.packageName,
                                        )
                                        // getIdentifier returns 0 when no drawable has that name,
                                        // and that 0 is passed on unchanged.
                                        FioriImage(resId, 22, 0L, null, null)
                                    } else {
                                        // Outside demo mode, the thumbnail string goes to
                                        // FioriImage as a URL.
                                        FioriImage(thumbnailUrl, 22)
                                    }
                                } else {
                                    FioriImage(R.drawable.ic_no_image_found, 30, 0L, null, null)
                                }
                            },
                            onClickListener = {
                                val parameters = fromListItem(it)
                                homeFragment.navigator.safeNavigator.navigateTo(ItemDetailsNavigationAction2(parameters))
                            },
                            showAllClickHandler = {
                                homeFragment.navigator.safeNavigator.navigateTo(ShowAllProductsAction(emptyArray()))
                            },
                        )
                    }

                    else -> {}
                }
            }
        }
}
