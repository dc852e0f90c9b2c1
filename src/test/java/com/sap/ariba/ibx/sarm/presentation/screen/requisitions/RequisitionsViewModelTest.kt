package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import android.os.Looper
import app.player.base.UseCaseDependencies
import app.reducers.RequisitionsReducer
import app.requisition.list.RequisitionsState
import app.requisition.state.Action
import app.state.ContentState
import app.state.ItemsState
import app.state.LoadingState
import app.ui.model.CardListItem
import cards.PaginationFooter
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionDemoRepository
import com.sap.ariba.ibx.sarm.presentation.screen.requisitions.middleware.FetchRequisitionsMiddleware
import com.sap.ariba.ibx.sarm.presentation.screen.requisitions.middleware.RequisitionsMiddleware
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequisitionsViewModelTest {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun theFirstLoadShowsOneCardPerRequisition() {
        val repository = RequisitionDemoRepository(UseCaseDependencies(Dispatchers.Default, Dispatchers.IO))
        val viewModel = RequisitionsViewModel(
            ReduxStore(
                { state, action -> RequisitionsReducer()(state as RequisitionsState, action as Action) },
                listOf(FetchRequisitionsMiddleware(repository), RequisitionsMiddleware())
                    as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
                RequisitionsState(emptyList(), LoadingState, 0, false),
            )
        )

        viewModel.initialLoad()
        fun items() = (((viewModel.state.value.contentState as? ContentState)?.data as? RequisitionsContent)
            ?.uiModels as? ItemsState<List<*>>)?.items
        val end = System.currentTimeMillis() + 10_000
        while (items() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val cards = items()!!
        assertEquals(listOf("requisition01", "requisition02"), cards.map { (it as CardListItem).cardData.selectedItemData })
        // Two requisitions are fewer than a page: no footer loads more.
        assertEquals(false, cards.contains(PaginationFooter))
    }
}
