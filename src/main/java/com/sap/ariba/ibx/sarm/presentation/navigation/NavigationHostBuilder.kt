package com.sap.ariba.ibx.sarm.presentation.navigation

import action.ActionHandler
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController as NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.ariba.ibx.sarm.presentation.screen.dummy.DummyScreen
import com.sap.ariba.ibx.sarm.presentation.screen.home.HomeScreen
import com.sap.ariba.ibx.sarm.presentation.screen.home.HomeViewModel
import com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.LineItemDetailsScreen
import com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.MyRequestedItemsScreen
import com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.MyRequestedItemsViewModel
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.MyRequestsScreen
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.MyRequestsViewModel
import com.sap.ariba.ibx.sarm.presentation.screen.profile.DataPrivacyStatementScreen
import com.sap.ariba.ibx.sarm.presentation.screen.profile.EulaScreen
import com.sap.ariba.ibx.sarm.presentation.screen.profile.FeedbackScreen
import com.sap.ariba.ibx.sarm.presentation.screen.profile.ProfileScreen
import com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.RequisitionDetailsScreen
import com.sap.ariba.ibx.sarm.presentation.screen.requisitions.RequisitionsScreen
import com.sap.ariba.ibx.sarm.presentation.screen.settings.SettingsScreen
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel
import app.engagement.AlchemerEngager
import com.sap.ariba.ibx.sarm.R
import org.koin.androidx.compose.koinViewModel

/**
 * Implements (NavGraphBuilder) -> Unit, which Kotlin accepts wherever a NavGraphBuilder.() -> Unit
 * builder is expected, so an instance can stand in for a graph-building lambda. Every constructor
 * value is a val captured once, so a different isCompact or callback needs a new instance and a
 * rebuilt graph.
 */
internal class NavigationHostBuilder(
    private val navController: NavController,
    private val userSession: AlchemerEngager,
    private val appSettings: AppSetting,
    private val actionHandler: ActionHandler,
    private val profileActions: () -> Unit,
    private val requestedItemsFilter: RequestedItemsFirstPageViewModel,
    private val isCompact: Boolean,
    private val onboardingState: FlowManager
) : (NavGraphBuilder) -> Unit {
    /**
     * Invokes the navigation host builder to configure composable routes.
     *
     * Defines the navigation graph including home, todo, request, and profile sections with their corresponding
     * screen composables. Each route is assigned a specific screen that receives dependencies needed for operation.
     *
     * @param graphBuilder The navigation graph builder to configure with composable routes
     */
    override fun invoke(graphBuilder: NavGraphBuilder) = graphBuilder.run {
        composable(route = "home") {
            // Inside a navigation destination the local owner is the back-stack entry, so the view
            // model below lives exactly as long as this entry; with no owner the composition
            // throws here instead of continuing.
            val viewModelStoreOwner = LocalViewModelStoreOwner.current
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val screenModel: HomeViewModel = koinViewModel(
                viewModelStoreOwner = viewModelStoreOwner
            )

            // requestedItemsFilter is the same instance given to the request screens, so changes
            // made from home are visible there; profileActions is reused as the exit callback.
            HomeScreen(
                navHostController = navController,
                alchemerManager = userSession,
                appSetting = appSettings,
                listState = actionHandler,
                requestedItemsViewModel = requestedItemsFilter,
                viewModel = screenModel,
                hasExternalState = isCompact,
                onExit = profileActions
            )
        }

        composable(route = "todo") {
            // Placeholder destination that gets only a localized title and the controller, none of
            // the session or filter dependencies.
            DummyScreen(
                // Screen title string resource
                title = stringResource(R.string.sarm_tab_todo),
                navHostController = navController,
            )
        }

        // Request Graph
        navigation(
            startDestination = "myRequests",
            route = "requestsSubGraph"
        ) {
            // Start destination of requestsSubGraph, so navigating to the sub-graph route lands
            // here; route strings must stay unique across the whole graph, nested graphs included.
            composable(route = "myRequests") {
                val viewModelStoreOwner = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // Each new back-stack entry for myRequests gets a fresh MyRequestsViewModel, while
                // the shared requested-items model passed below keeps its state across entries.
                val screenModel: MyRequestsViewModel = koinViewModel(
                    viewModelStoreOwner = viewModelStoreOwner
                )

                MyRequestsScreen(
                    alchemerManager = userSession,
                    navHostController = navController,
                    viewModel = requestedItemsFilter,
                    uiState = screenModel,
                    forceReload = isCompact,
                )
            }

            composable(route = "requestedItems") {
                val viewModelStoreOwner = LocalViewModelStoreOwner.current
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val screenModel: MyRequestedItemsViewModel = koinViewModel(
                    viewModelStoreOwner = viewModelStoreOwner
                )

                // Here the shared model goes in as viewModel and the per-entry model as actions.
                MyRequestedItemsScreen(
                    navHostController = navController,
                    viewModel = requestedItemsFilter,
                    actions = screenModel,
                    showLoading = isCompact
                )
            }

            composable(route = "requisitions") {
                // Requisitions gets no view model from this builder, only the session, the
                // controller and the compact flag.
                RequisitionsScreen(
                    alchemerManager = userSession,
                    navHostController = navController,
                    isNetworkAvailable = isCompact
                )
            }

            // Navigating to requisitionDetails/42 fills requisitionId with the string 42; if the
            // argument is absent, the screen receives an empty string rather than crashing.
            composable(
                route = "requisitionDetails/{requisitionId}",
                arguments = listOf(
                    navArgument("requisitionId") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                val requisitionId = backStackEntry.arguments?.getString("requisitionId") ?: ""
                RequisitionDetailsScreen(
                    navController = navController,
                    requisitionId = requisitionId,
                    isCompact = isCompact
                )
            }

            // All three path segments, lineItemIndex included, are declared as strings, so
            // lineItemDetails/R1/L7/3 delivers 3 as text and no number parsing happens in this
            // builder.
            composable(
                route = "lineItemDetails/{requisitionId}/{lineItemId}/{lineItemIndex}",
                arguments = listOf(
                    navArgument("requisitionId") { type = NavType.StringType },
                    navArgument("lineItemId") { type = NavType.StringType },
                    navArgument("lineItemIndex") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                val requisitionId = backStackEntry.arguments?.getString("requisitionId") ?: ""
                val lineItemId = backStackEntry.arguments?.getString("lineItemId") ?: ""
                val lineItemIndex = backStackEntry.arguments?.getString("lineItemIndex") ?: ""
                LineItemDetailsScreen(
                    navHostController = navController,
                    orderId = requisitionId,
                    releaseRevisionId = lineItemId,
                    lineItemId = lineItemIndex,
                    isRefreshing = isCompact
                )
            }
        }

        // Profile Graph
        navigation(
            startDestination = "profile",
            route = "profileSubGraph"
        ) {
            // Start destination of profileSubGraph; its click handler is the same profileActions
            // callback that home receives as onExit.
            composable(route = "profile") {
                ProfileScreen(
                    navHostController = navController,
                    onClick = profileActions
                )
            }

            composable(route = "settings") {
                // Settings is the only destination handed the onboarding FlowManager.
                SettingsScreen(
                    navHostController = navController,
                    flowManager = onboardingState
                )
            }

            composable(route = "dataPrivacyStatement") {
                // This destination and the two after it receive only the controller and depend on
                // nothing else held by this builder.
                DataPrivacyStatementScreen(
                    navHostController = navController
                )
            }

            composable(route = "eula") {
                EulaScreen(
                    navHostController = navController
                )
            }

            composable(route = "feedback") {
                FeedbackScreen(
                    navHostController = navController
                )
            }
        }
    }
}
