package androidx.slidingpanelayout.widget

import app.state.ContentState
import app.state.IdleState
import app.state.ItemsState
import app.state.LoadingState
import app.state.NoChangeState
import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.CountErrorUiModel
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.CounterUiModel
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.MyRequestsContent
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.MyRequestsUiState
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.RequestType
import errors.ErrorMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import requests.MyRequestsState

/**
 * A view model's mapping of its store's state flow [b] into UI states; [a] selects the screen and
 * [c] is the view model. Case 5 maps the my-requests counts.
 */
class a_2(@JvmField val a: Int, @JvmField val b: Flow<*>, @JvmField val c: Any) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        b.collect { value ->
            when (a) {
                5 -> collector.emit(MyRequestsUiState(myRequestsContent(value as MyRequestsState)))
                else -> throw IllegalArgumentException("No state mapping $a")
            }
        }
    }

    /**
     * Requested items come first, then requisitions. While either count is still loading the
     * screen shows its spinner; a count that failed gets an error row and the banner.
     */
    private fun myRequestsContent(state: MyRequestsState): R4_2 {
        val counts = listOf(
            RequestType.ORDER_REQUESTED_ITEMS to state.myRequestedItemsCount,
            RequestType.CREATE_REQUISITION to state.requisitionsCount,
        )
        if (counts.any { it.second == LoadingState || it.second == IdleState }) return NoChangeState
        val models = counts.map { (type, count) ->
            if (count is ItemsState<*>) CounterUiModel(type, count.items as Int) else CountErrorUiModel(type)
        }
        val error = if (models.any { it is CountErrorUiModel }) ErrorMessage(R.string.error_loading) else null
        return ContentState(MyRequestsContent(ItemsState(models), error))
    }
}
