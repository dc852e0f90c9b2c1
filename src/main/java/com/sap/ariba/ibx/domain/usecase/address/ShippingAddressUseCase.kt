/*
 * Runs one of two address operations against the data source, chosen once by the constructor's
 * kind. Kind zero adds a shipping address, and any other kind fetches a page of them. doExecute
 * casts its untyped params to the matching params class, so callers must pass the type that fits
 * the kind.
 */
package com.sap.ariba.ibx.domain.usecase.address

import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.source.address.AddressDataSource
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase

/**
 * UseCase related to user addresses
 */
class ShippingAddressUseCase(
    private val source: AddressDataSource,
    errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies,
    private val kind: Int
) : ParamUseCase<Any>(dependencies.dispatcher, errorInterceptor) {

    companion object {
        private const val ADD_SHIPPING_ADDRESS = 0
    }

    /**
     * For example, kind 1 given AddShippingAddressParams throws ClassCastException at the cast.
     */
    override suspend fun doExecute(params: Any): Result<Any?> = when (kind) {
        ADD_SHIPPING_ADDRESS ->
            addShippingAddress(params as AddShippingAddressParams)
        else -> getShippingAddresses(params as GetShippingAddressesParams)
    }

    suspend fun addShippingAddress(params: AddShippingAddressParams) =
        source.addShippingAddress(params.address)

    // Page size is fixed at 20
    suspend fun getShippingAddresses(params: GetShippingAddressesParams) =
        source.getShippingAddresses(params.page, 20, params.requisitionId)
}
