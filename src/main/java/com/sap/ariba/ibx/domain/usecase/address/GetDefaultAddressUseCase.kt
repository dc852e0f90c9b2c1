package com.sap.ariba.ibx.domain.usecase.address

import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.source.address.AddressDataSource
import com.sap.ariba.ibx.domain.usecase.common.ResultUseCase

class GetDefaultAddressUseCase(
    private val source: AddressDataSource,
    errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies
) : ResultUseCase(dependencies.dispatcher, errorInterceptor) {

    /**
     * Takes no parameters and returns the result of the source's getAddresses() unchanged. No
     * default address is selected here.
     */
    override suspend fun run() = source.getAddresses()
}
