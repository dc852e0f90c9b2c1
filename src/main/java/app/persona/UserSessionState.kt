package app.persona

import com.sap.ariba.ibx.data.dto.user.User
import com.sap.ariba.ibx.data.dto.user.UserWrapper
import com.sap.ariba.ibx.user.Persona
import com.sap.ariba.ibx.user.RequisitionListSyncState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger3

/**
 * Holds the current user, their rights and one sync state per requisition list, observed through
 * read-only StateFlows.
 */
class UserSessionState {
    var adHocAllowed = false

    /** The session's events (the profile publishes the sign-out). */
    val sessionEvents = auth.SessionEvents()

    var userWrapper: UserWrapper = UserWrapper.UnInitializedUser

    /** The back end the user chose in the onboarding's product selection. */
    var backendType: com.sap.ariba.ibx.global.configuration.BackendType = com.sap.ariba.ibx.global.configuration.BackendType.UNDEFINED

    /** The current user (the default user before one is fetched). */
    fun getUserProperties(): User = userWrapper.user

    /**
     * Each sync state starts EMPTY. Setting a value equal to the current one emits nothing to
     * collectors.
     */
    private val _pendingSync = MutableStateFlow(RequisitionListSyncState.EMPTY)
    val pendingSyncFlow: StateFlow<RequisitionListSyncState> = _pendingSync

    private val _approvalSync = MutableStateFlow(RequisitionListSyncState.EMPTY)
    val approvalSyncFlow: StateFlow<RequisitionListSyncState> = _approvalSync

    private val _draftSync = MutableStateFlow(RequisitionListSyncState.EMPTY)
    val draftSyncFlow: StateFlow<RequisitionListSyncState> = _draftSync

    private val _archiveSync = MutableStateFlow(RequisitionListSyncState.EMPTY)
    val archiveSyncFlow: StateFlow<RequisitionListSyncState> = _archiveSync

    var persona : Persona = Persona.NONE
        private set

    fun setPendingSync(state: RequisitionListSyncState) {
        _pendingSync.value = state
    }

    fun setDraftSync(state: RequisitionListSyncState) {
        _draftSync.value = state
    }

    fun setApprovalSync(state: RequisitionListSyncState) {
        _approvalSync.value = state
    }

    fun setArchiveSync(state: RequisitionListSyncState) {
        _archiveSync.value = state
    }

    /** The requisition list's sync state, under the name the requisition submitted screen uses. */
    fun setRequisitionListSyncState(state: RequisitionListSyncState) = setPendingSync(state)

    /** The approval list's sync state, under the name the requisition submitted screen uses. */
    fun setApprovalListSyncState(state: RequisitionListSyncState) = setApprovalSync(state)

    /**
     * Replaces the current user and takes persona and the ad-hoc flag from rights.
     */
    fun updateUser(user: User, rights: UserRights) {
        Logger3.e("User: $user")
        Logger3.e("User rights: $rights")
        userWrapper = UserWrapper.ActualUser(user)

        persona = rights.persona

        adHocAllowed = rights.nonCatalogEnabled
    }
}
