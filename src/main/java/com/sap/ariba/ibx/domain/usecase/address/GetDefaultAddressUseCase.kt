package com.sap.ariba.ibx.domain.usecase.address

import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.source.address.AddressDataSource
import com.sap.ariba.ibx.data.dto.address.ShippingAddressItem
import com.sap.ariba.ibx.domain.usecase.common.ResultUseCase

class GetDefaultAddressUseCase(
    private val source: AddressDataSource,
    errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies
) : ResultUseCase(dependencies.dispatcher, errorInterceptor) {

    /**
     * Takes no parameters and returns the source's default address from the user info unchanged.
     */
    override suspend fun run(): Result<Any?> = source.getDefaultAddressFromUserInfo()

    /** The user's default address, as the profile's address list asks for it. */
    suspend fun fetchAddresses(isObserve: Boolean): Result<ShippingAddressItem> = invoke(isObserve).map { it as ShippingAddressItem }
}
