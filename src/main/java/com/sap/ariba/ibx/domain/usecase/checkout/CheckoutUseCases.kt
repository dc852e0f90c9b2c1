/*
 * Runs one of three requisition operations, chosen by an integer kind fixed at construction. The
 * first fetches a page of list picker values for a line item field. The second re-fetches a
 * requisition as buyer and loads it into the cart. The third saves a draft and then does that same
 * re-fetch. doExecute casts the untyped parameter to the matching params class and dispatches, and
 * each path casts the shared collaborator to LocalCartManager or Logger2. Failures leave each
 * method through non-local returns from onFailure, which swap the repository error for a domain
 * error.
 */
package com.sap.ariba.ibx.domain.usecase.checkout

import app.action.FetchLineItemValuesForFMDChooserCustomField
import app.action.Logger2
import app.player.base.UseCaseDependencies
import cartstate.CartLoaded
import com.sap.ariba.ibx.api.ariba.data.service.Pagination
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.source.requisition.RequisitionDataSource
import com.sap.ariba.ibx.domain.CustomFieldListOptionsFailed
import com.sap.ariba.ibx.domain.LineItemCannotBeDisplayedError
import com.sap.ariba.ibx.domain.UpdatedRequisitionCannotBeViewedError
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor
import logging.Logger3
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import paging.AddressListResult

internal class CheckoutUseCases : ParamUseCase<Any> {
    /**
     * Compared against the companion constants; any value other than 0 or 1 selects the list
     * picker path.
     */
    private val kind: Int
    private val repository: RequisitionDataSource

    // LocalCartManager for the refresh and requisition update kinds, Logger2 for the list picker kind
    private val collaborator: Any

    /**
     * Used for the refresh and requisition update kinds; it stores the cart manager as the
     * collaborator whatever kind is passed.
     */
    constructor(
        kind: Int,
        dependencies: UseCaseDependencies,
        cartManager: LocalCartManager,
        repository: RequisitionDataSource,
        errorInterceptor: ErrorInterceptor,
    ) : super(
        dispatcher = dependencies.dispatcher,
        errorInterceptor = errorInterceptor
    ) {
        this.kind = kind
        this.repository = repository
        this.collaborator = cartManager
    }

    /**
     * Always builds the list picker kind, with the logger as the collaborator.
     */
    constructor(
        repository: RequisitionDataSource,
        logger: Logger2,
        errorInterceptor: ErrorInterceptor,
        dependencies: UseCaseDependencies,
    ) : super(
        dispatcher = dependencies.dispatcher,
        errorInterceptor = errorInterceptor
    ) {
        this.kind = KIND_LIST_PICKER_VALUES
        this.repository = repository
        this.collaborator = logger
    }

    // The kind chosen at construction decides which use case this instance runs.
    override suspend fun doExecute(param: Any): Result<Any?> {
        return when (kind) {
            KIND_REFRESH_LINE_ITEM -> refreshLineItem(param as RefreshLineItemParams)
            KIND_UPDATE_REQUISITION -> updateRequisition(param as DraftUpdateParams)
            else -> fetchLineItemPickerValues(param as LineItemListPickerParams)
        }
    }

    /**
     * Returns the repository page unchanged on success; every failure, including an empty
     * requisition id, becomes CustomFieldListOptionsFailed.
     */
    suspend fun fetchLineItemPickerValues(params: LineItemListPickerParams): Result<AddressListResult<CustomFieldPickerValue>> {
        // Checked before any repository call, so an empty id never reaches the data source.
        if (params.requisitionId.isEmpty()) {
            return Result.failure(CustomFieldListOptionsFailed)
        }

        // For example, page 2 with the default pageSize gives Pagination(2, 20).
        return repository.editRequisition(
            requisitionId = params.requisitionId,
            fieldName = params.fieldName,
            pagination = Pagination(params.page, params.pageSize),
            lineItemId = params.lineItemRowNumber,
            lineItemType = params.chooserTypeName
        ).onSuccess {
            // Matching ignores case, so a field named "CUS_fmdCost" also logs the event.
            if (params.fieldName.startsWith("cus_FMD", ignoreCase = true)) {
                (collaborator as Logger2).log(FetchLineItemValuesForFMDChooserCustomField)
            }
        }.onFailure {
            // Because onFailure is inline, this return exits fetchLineItemPickerValues itself and
            // drops the original cause.
            return Result.failure(CustomFieldListOptionsFailed)
        }
    }

    /**
     * The cart is only touched when the fetch succeeds.
     */
    suspend fun refreshLineItem(params: RefreshLineItemParams): Result<Unit> {
        // map runs setState only on success; an exception thrown by setState propagates instead of
        // becoming a failed Result.
        return repository.setRequisitionType(
            requisitionId = params.requisitionId,
            requisitionType = RequisitionType.BUYER
        ).map {
            (collaborator as LocalCartManager).setState(CartLoaded(it))
        }.onFailure {
            // Logs the original cause before it is replaced by
            // UpdatedRequisitionCannotBeViewedError.
            Logger3.error(it, "Get requisition details is failed!")
            return Result.failure(UpdatedRequisitionCannotBeViewedError)
        }
    }

    /**
     * Saves the draft, then re-fetches the requisition by the draft's uniqueName and loads it into
     * the cart; the fetch is skipped when the save fails.
     */
    suspend fun updateRequisition(params: DraftUpdateParams): Result<Unit> {
        @Suppress("UNCHECKED_CAST")
        repository.saveDraft(
            draft = params.draft,
            fields = params.changedHeaderFields as Set<String>,
        ).onFailure {
            // A line item update reports LineItemCannotBeDisplayedError; otherwise the
            // repository's own error is passed on unchanged.
            Logger3.error(it, "Update requisition is failed!")
            return Result.failure(
                if (params.isLineItemUpdate) LineItemCannotBeDisplayedError else it
            )
        }
        // Reached only after a successful save, so the cart receives the state fetched after
        // saving.
        return repository.setRequisitionType(
            requisitionId = params.draft.uniqueName,
            requisitionType = RequisitionType.BUYER
        ).map {
            (collaborator as LocalCartManager).setState(CartLoaded(it))
        }.onFailure {
            Logger3.error(it, "Get requisition details is failed!")
            return Result.failure(
                if (params.isLineItemUpdate) LineItemCannotBeDisplayedError else it
            )
        }
    }

    /**
     * Values for kind: the first constructor accepts any of them, and the second always uses
     * KIND_LIST_PICKER_VALUES.
     */
    companion object {
        const val KIND_REFRESH_LINE_ITEM = 0
        const val KIND_UPDATE_REQUISITION = 1
        const val KIND_LIST_PICKER_VALUES = 2
    }
}
