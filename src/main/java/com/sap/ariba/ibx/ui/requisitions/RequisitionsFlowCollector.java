/*
 * Reacts to requisition list sync state for the requisitions fragment; nothing happens unless the
 * emitted state is NOT_SYNCED. A kind of 0 then calls the view model's refresh. Any other kind
 * resets paging to page 1, empties the list's items and reloads the to-approve list. Null
 * emissions are ignored, and every path returns Unit.
 */
package com.sap.ariba.ibx.ui.requisitions;

import com.sap.ariba.ibx.user.RequisitionListSyncState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class RequisitionsFlowCollector implements FlowCollector {
    public final int kind;
    public final RequisitionsFragment fragment;

    public RequisitionsFlowCollector(RequisitionsFragment requisitionsFragment, int i) {
        this.kind = i;
        this.fragment = requisitionsFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                if (obj != null) {
                    RequisitionListSyncState listState = (RequisitionListSyncState)obj;
                    if (listState == RequisitionListSyncState.NOT_SYNCED) {
                        RequisitionsViewModel viewModel = this.fragment.getViewModel();
                        viewModel.refresh();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                if (obj != null) {
                    RequisitionListSyncState listState2 = (RequisitionListSyncState)obj;
                    if (listState2 == RequisitionListSyncState.NOT_SYNCED) {
                        RequisitionsViewModel viewModel2 = this.fragment.getViewModel();
                        // The page is reset before the clear and load, so the reload requests page
                        // 1 rather than whatever page paging had reached.
                        viewModel2.pageNumber = 1;
                        ((ArrayList) viewModel2.listState.items).clear();
                        viewModel2.loadToApproveList(viewModel2.pageNumber);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
