/*
 * Builds the home screen's lazy column. homeScreenItems wraps a HomeScreenLazyColumnContent, which
 * is a function of LazyListScope that adds one item per HomeSection and picks a composable by the
 * section's kind. Kits, an empty-requisitions hero, requisitions to approve, the user's own
 * requisitions and recently viewed products each map to their own carousel or box. Every click
 * handler reaches back into the HomeFragment for its navigator, tab holder, logger, engagement
 * manager or details mapper. The product image provider calls requireContext, so the fragment must
 * be attached while those images are built.
 */
package com.sap.ariba.ibx.ui.home

import app.action.ShowAllForRequisitionsToApproveTapped
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.res.stringResource
import androidx.navigation.ActionOnlyNavDirections
import com.sap.ariba.ibx.GlobalCatalogGraphAction
import com.sap.ariba.ibx.ItemDetailsNavigationAction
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
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import com.sap.ariba.ibx.ui.flow.list.ProductListItem
import section.EmptyRequisitions
import section.HomeSection
import section.KitItems
import section.PackageItems
import section.ProductItems
import section.RequisitionItems

/** Adds the home screen's sections, one lazy row each, for the user's persona. */
fun LazyListScope.homeScreenItems(
    homeScreenUiItems: List<HomeSection>,
    persona: Persona,
    windowSizeClass: WindowSizeClass,
    fragment: HomeFragment,
) = HomeScreenLazyColumnContent(homeScreenUiItems, persona, windowSizeClass, fragment)(this)

/**
 * Because it implements (LazyListScope) -> Unit, an instance can be invoked directly on a scope,
 * as homeScreenItems does. It keeps only its constructor values and holds no other state.
 */
@Suppress("MagicNumber")
class HomeScreenLazyColumnContent(
    private val items: List<HomeSection>,
    private val persona: Persona,
    private val windowSize: WindowSizeClass,
    private val homeFragment: HomeFragment,
) : (LazyListScope) -> Unit {

    /**
     * Adds one lazy row per entry of items, in list order.
     */
    override fun invoke(lazyListScope: LazyListScope): Unit =
        with(lazyListScope) {
            // No key is given, so each lazy item is identified by its index. Remembered state,
            // such as the kits pager, follows the position rather than the section if the list is
            // reordered.
            items(items.size) { index ->
                when (val item = items[index]) {
                    is KitItems -> {
                        // pageCount is a lambda, so the pager reads the current kit count each
                        // time instead of a number fixed at creation. The state is remembered
                        // inside this lazy item.
                        val pagerState = rememberPagerState(pageCount = { item.kits.size })
                        // Kit taps go to a PackageSelectedListener built around the fragment.
                        KitsCarousel(
                            kits = item.kits,
                            pagerState = pagerState,
                            onKitClick = PackageSelectedListener(homeFragment),
                        )
                    }

                    // EmptyRequisitions is matched by equality, not with is, because it is a
                    // single object rather than a class. The approver persona hides the button
                    // that opens the global catalog; every other persona sees it.
                    EmptyRequisitions ->
                        HeroBox(
                            onClick = {
                                homeFragment.navigator.safeNavigator.navigate(GlobalCatalogGraphAction())
                            },
                            hideButton = persona == Persona.APPROVER,
                        )

                    is PackageItems -> {
                        // Shows the requisitions waiting for this user's approval, with a text for
                        // when the list is empty.
                        ToApproveCarousel(
                            title = stringResource(R.string.home_requisitions_to_approve_title),
                            emptyStateText = stringResource(R.string.home_requisitions_to_approve_error),
                            windowSize = windowSize,
                            toApproveList = item.requisitions,
                            onViewAll = {
                                with(homeFragment.navigator) {
                                    // The shared tab selection is written before navigating, so
                                    // the requisitions screen can find To Approve already chosen
                                    // when it opens.
                                    userSelectedReqTab.tabs = RequisitionTabs.TO_APPROVE
                                    // This tap is logged here; the own-requisitions carousel's
                                    // show-all handler sends an engagement event instead.
                                    logger.log(ShowAllForRequisitionsToApproveTapped)
                                    // The show-all action only opens the list screen, with no
                                    // detail on top of it.
                                    safeNavigator.navigate(ActionOnlyNavDirections(R.id.action_global_to_requisitionsFragment))
                                }
                            },
                            onItemClick = { requisition ->
                                // Both steps go through one accepted navigation, so the list stays
                                // under the detail.
                                homeFragment.navigator.safeNavigator.tryNavigate { navController ->
                                    navController.navigate(ActionOnlyNavDirections(R.id.action_global_to_requisitionsFragment))
                                    // The tapped requisition's ID is paired with the APPROVER type
                                    // here, while the own-requisitions carousel passes BUYER for
                                    // the same destination.
                                    navController.navigate(RequisitionDetailNavigationAction(RequisitionDetailsArguments(requisition.requisitionID, RequisitionType.APPROVER)))
                                }
                            },
                        )
                    }

                    is RequisitionItems -> {
                        // Same layout as the approval carousel, but it also takes the fragment's
                        // mapper to turn each requisition's status into a card label.
                        RequisitionCarousel(
                            title = stringResource(R.string.home_my_requisitions_title),
                            emptyStateText = stringResource(R.string.home_my_requisitions_error),
                            windowSize = windowSize,
                            listOfRequisition = item.requisitions,
                            statusMapper = homeFragment.requisitionStatusToCardLabelMapper,
                            onViewAll = {
                                homeFragment.alchemerManager.engage(AlchemerEvent.SHOW_ALL_REQUISITION_ON_HOME_SCREEN)
                                with(homeFragment.navigator) {
                                    // Selects the My Requisitions tab before navigating, mirroring
                                    // the approval carousel's show-all handler.
                                    userSelectedReqTab.tabs = RequisitionTabs.MY_REQUISITIONS
                                    // The same global action as the approval flow is used; only
                                    // the tab set just before it differs.
                                    safeNavigator.navigate(ActionOnlyNavDirections(R.id.action_global_to_requisitionsFragment))
                                }
                            },
                            onItemClick = { requisition ->
                                homeFragment.navigator.safeNavigator.tryNavigate { navController ->
                                    navController.navigate(ActionOnlyNavDirections(R.id.action_global_to_requisitionsFragment))
                                    // Opens the requisitions list and then the detail in BUYER
                                    // mode, inside one tryNavigate block.
                                    navController.navigate(RequisitionDetailNavigationAction(RequisitionDetailsArguments(requisition.requisitionID, RequisitionType.BUYER)))
                                }
                            },
                        )
                    }

                    is ProductItems -> {
                        // The image provider is called with each product's thumbnail string and
                        // returns the image to draw, based on demo mode and whether a thumbnail is
                        // present.
                        RecentlyViewedCarousel(
                            recentlyViewedItems = item.products,
                            imageProvider = { thumbnailUrl: String? ->
                                val ctx = homeFragment.requireContext()
                                val isDemo = homeFragment.isDemoMode
                                if (!thumbnailUrl.isNullOrBlank()) {
                                    // Demo mode is read from the fragment each time an image is
                                    // requested, not once per composition.
                                    if (isDemo) {
                                        // In demo mode the thumbnail is the name of a bundled drawable
                                        val resId = ctx.resources.getIdentifier(
                                            thumbnailUrl,
                                            "drawable",
                                            ctx.packageName,
                                        )
                                        // The drawable is looked up by name at run time through
                                        // getIdentifier, so the demo thumbnail must match a
                                        // resource name in this package.
                                        FioriImage(resId)
                                    } else {
                                        // Outside demo mode the string is passed as is, as an
                                        // image address.
                                        FioriImage(thumbnailUrl)
                                    }
                                } else {
                                    // Null, empty or whitespace-only thumbnails, such as "  ", all
                                    // end up with this placeholder, in both demo and normal mode.
                                    FioriImage(R.drawable.ic_no_image_found)
                                }
                            },
                            onItemClick = { product: ProductListItem ->
                                val parameters = fromListItem(product)
                                homeFragment.navigator.safeNavigator.navigate(ItemDetailsNavigationAction(parameters))
                            },
                            onHeaderClick = {
                                homeFragment.navigator.safeNavigator.navigate(ShowAllProductsAction(emptyArray()))
                            },
                        )
                    }
                }
            }
        }
}
