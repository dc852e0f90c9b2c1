/*
 * Reads or writes a schema value in the secure store, with the operation fixed at construction by
 * kind. kind 0 reads, and any other value writes SchemaValueParams.value. Both paths wrap the
 * store call in runCatching, so a store error comes back as a logged failed Result rather than as
 * a thrown exception.
 */
package com.sap.ariba.ibx.domain.usecase.securestore

import app.action.DevLog
import app.action.Logger2
import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.domain.securestore.SecureStore
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase

class SecureStoreAccessUseCase(errorInterceptor: ErrorInterceptor, dependencies: UseCaseDependencies,
                               private val secureKeyValueStore: SecureStore,
                               private val logger: Logger2, private val kind: Int) :
    ParamUseCase<Any?>(dependencies.dispatcher, errorInterceptor) {

    /**
     * The cast runs before runCatching, so a parameter that does not match kind throws
     * ClassCastException here.
     */
    override suspend fun doExecute(param: Any?): Result<Any?> {

        return when (kind) {
            0 -> {
                read(param as SchemaKeyParams) }

            else -> {
                write(param as SchemaValueParams) } }

    }

    private fun read(params: SchemaKeyParams): Result<Any?> {
        return runCatching {
            secureKeyValueStore.read()
        }.onFailure {
            logger.log(DevLog("Failed to retrieve key LineItemSchema ${it.message}"))
        }
    }

    private fun write(params: SchemaValueParams): Result<Any?> {

        // On success this yields Result of Unit, so the write path returns no stored value.
        return runCatching<Unit> {
            secureKeyValueStore.write(params.value)
        }.onFailure {
            logger.log(DevLog("Failed to store value (${params.value}) with key LineItemSchema ${it.message}"))
        }
    }
}
