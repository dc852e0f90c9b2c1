package app.reducers

import app.home.HomeState
import homeactions.Action as HomeAction
import homeactions.CopyExternalStateAction
import homeactions.InitialLoadActionType

class HomeReducer : (HomeState, HomeAction) -> HomeState {
    override fun invoke(state: HomeState, action: HomeAction): HomeState =
        when (action) {
            // The home store loads nothing itself: the requested items come from the shared store.
            InitialLoadActionType -> state
            is CopyExternalStateAction -> HomeState(action.state)
        }
}
