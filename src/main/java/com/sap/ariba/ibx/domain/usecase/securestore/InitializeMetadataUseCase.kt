/*
 * Fetches custom field sets from the remote service and maps each one to a FieldSetSchema. It then
 * writes the list to the secure store through SecureStoreAccessUseCase. That use case must be
 * built with a nonzero kind, because only then does it treat its parameter as SchemaValueParams.
 * Its Result is returned unchanged, and any exception is logged with its message and returned as a
 * failure.
 */
package com.sap.ariba.ibx.domain.usecase.securestore

import app.action.DevLog
import app.action.Logger2
import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.api.ariba.data.service.RemoteServiceImpl
import com.sap.ariba.ibx.domain.mapper.MultiTypeMapper
import com.sap.ariba.ibx.domain.usecase.common.ResultUseCase
import com.sap.ariba.ibx.schema.FieldSetSchema

class InitializeMetadataUseCase(errorInterceptor: ErrorInterceptor, dependencies: UseCaseDependencies,
                                private val storeUseCase: SecureStoreAccessUseCase,
                                private val remoteService: RemoteServiceImpl,
                                private val mapper: MultiTypeMapper,
                                private val logger: Logger2) :
    ResultUseCase(dependencies.dispatcher, errorInterceptor) {

    override suspend fun run(): Result<Any?> {
        return try {
            val fieldSets = remoteService.getCustomFields().map {
                // If the mapper yields another type, this cast throws ClassCastException, and the
                // catch below turns it into a failure.
                mapper.mapper.map(it) as FieldSetSchema }

            // Write retrieved fields into the store
            storeUseCase(SchemaValueParams(ArrayList(fieldSets)))
        }
        catch(e:Exception) {
            val msg = "Initialization of metadata failed. Reason: ${e.message}"
            logger.log(DevLog(msg))
            return Result.failure<Any>(e)
        }
    }
}
