package com.sap.ariba.ibx.sarm.di

import analytics.Logger2
import app.auth.UserProfile
import app.home.HomeState
import app.reducers.HomeReducer
import app.reducers.MyRequestedItemsReducer
import app.reducers.MyRequestsReducer
import app.requesteditems.MyRequestedItemsAction
import app.requesteditems.MyRequestedItemsState
import app.state.LoadingState
import app.state4.ReduxAction
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.presentation.screen.home.HomeViewModel
import com.sap.ariba.ibx.sarm.presentation.screen.home.middleware.HomeDynatraceMiddleware
import com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.MyRequestedItemsViewModel
import com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.middleware.FetchMyRequestedItemsMiddleware
import com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.middleware.MyRequestedItemsDynatraceMiddleware
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.MyRequestsViewModel
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.middleware.FetchRequisitionsCountMiddleware
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.middleware.InitMiddleware
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.middleware.MyRequestsDynatraceMiddleware
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import homeactions.Action as HomeAction
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import requests.MyRequestsState

/**
 * The view models that the navigation graph gets through koinViewModel, each with its own store.
 * The session, the action logger and the requisition repository (demo or remote) come from the
 * activity's injected graph.
 */
fun sarmModule(userSession: UserProfile, logger: Logger2, repository: RequisitionRepository): Module = module {
    single { userSession }
    single { logger }
    single { repository }

    // The home store only logs: its requested items are copied in from the shared store.
    viewModel {
        HomeViewModel(
            store({ s, a -> HomeReducer()(s as HomeState, a as HomeAction) }, listOf(HomeDynatraceMiddleware(get())), HomeState(LoadingState)),
            get(),
        )
    }

    // Both counts start loading.
    viewModel {
        MyRequestsViewModel(
            store(
                { s, a -> MyRequestsReducer()(s as MyRequestsState, a as ReduxAction) },
                listOf(MyRequestsDynatraceMiddleware(get()), InitMiddleware(), FetchRequisitionsCountMiddleware(get())),
                MyRequestsState(LoadingState, LoadingState),
            )
        )
    }

    viewModel {
        MyRequestedItemsViewModel(
            store(
                { s, a -> MyRequestedItemsReducer()(s as MyRequestedItemsState, a as MyRequestedItemsAction) },
                listOf(MyRequestedItemsDynatraceMiddleware(get()), FetchMyRequestedItemsMiddleware(get())),
                MyRequestedItemsState(emptyList(), LoadingState, 0, false),
            )
        )
    }
}

/**
 * Started by the menu activity once its fields are injected. A later activity replaces the
 * definitions with its own graph's, so the repository follows the current (demo or remote) mode.
 */
fun startSarmKoin(userSession: UserProfile, logger: Logger2, repository: RequisitionRepository) {
    val module = sarmModule(userSession, logger, repository)
    if (GlobalContext.getOrNull() == null) startKoin { modules(module) } else loadKoinModules(module)
}

/** Each middleware handles its own store's action type; the store hands it every action. */
@Suppress("UNCHECKED_CAST")
internal fun store(reducer: (Any, Any) -> Any, middlewares: List<Any>, initialState: Any) =
    ReduxStore(reducer, middlewares as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>, initialState)
