/*
 * Reacts to values emitted into one of three flows, chosen by the type given at construction.
 * Types 0 and 1 watch requisition sync states; when a list becomes NOT_SYNCED after the home
 * content has left idle, they refetch it for the personas that show that list. Any other type
 * watches item changes and clears the view model's data on RealmChanged.
 */
package com.sap.ariba.ibx.ui.home

import com.sap.ariba.ibx.user.Persona
import com.sap.ariba.ibx.user.RequisitionListSyncState
import com.sap.ariba.ibx.utils.ItemListener
import com.sap.ariba.ibx.utils.RealmChanged
import kotlinx.coroutines.flow.FlowCollector
import app.screen.IdleState

class HomeEventCollector(
    val fragment: HomeFragment,
    private val type: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (type) {
            DRAFT_EVENT -> {
                // Other sync states, such as SYNCING, are ignored.
                if (value == RequisitionListSyncState.NOT_SYNCED) {
                    val viewModel = fragment.viewModel
                    // Only refetch once the home content has left the idle state.
                    if (viewModel.contentUiState.value != IdleState) {
                        when (viewModel.userSession.persona) {
                            // Only personas that show requisitions refetch them; approvers ignore
                            // this event.
                            Persona.BUYER, Persona.BUYER_AND_APPROVER -> {
                                viewModel.fetchRequisitions()
                            }
                            else -> {}
                        }
                    }
                }
            }
            PENDING_APPROVAL_EVENT -> {
                if (value == RequisitionListSyncState.NOT_SYNCED) {
                    val viewModel = fragment.viewModel
                    // Only refetch once the home content has left the idle state.
                    if (viewModel.contentUiState.value != IdleState) {
                        when (viewModel.userSession.persona) {
                            // Plain buyers skip this refetch.
                            Persona.APPROVER, Persona.BUYER_AND_APPROVER -> {
                                viewModel.fetchToApproveRequisitions()
                            }
                            else -> {}
                        }
                    }
                }
            }
            else -> {
                // Values for this type must be an ItemListener or null; anything else makes the
                // cast throw a ClassCastException.
                when (value as ItemListener?) {
                    is RealmChanged -> {
                        fragment.viewModel.clearData()
                    }
                    else -> {}
                }
            }
        }
    }

    companion object {
        private const val DRAFT_EVENT: Int = 0
        private const val PENDING_APPROVAL_EVENT: Int = 1
    }
}
