package com.sap.ariba.ibx.domain.usecase

import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor
import cartstate.CartEmpty
import cartstate.CartLoaded
import cartstate.CartState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Returns a flow of the cart state, or of the actual realm for the realm variant.
 */
class ObserveCartUseCase private constructor(
    private val variant: Int,
    private val source: Any,
    dependencies: UseCaseDependencies,
    interceptor: ErrorInterceptor
) : ParamUseCase<Unit>(dependencies.dispatcher, interceptor) {
    // Observing is this use case's only job; running it once does nothing.
    override suspend fun doExecute(param: Unit): Result<Any?> = Result.success(Unit)


    /**
     * The variant picks which cart flow flow() returns: 0, 1 or 2. Any other value falls into the
     * realm branch, whose cast needs AribaRealmPreferences.
     */
    constructor(
        localCartManager: LocalCartManager,
        dependencies: UseCaseDependencies,
        interceptor: ErrorInterceptor,
        variant: Int
    ) : this(variant, localCartManager, dependencies, interceptor)

    /**
     * Always uses variant 3, so flow() takes the realm branch.
     */
    constructor(
        realmSharedPrefs: AribaRealmPreferences,
        dependencies: UseCaseDependencies,
        interceptor: ErrorInterceptor
    ) : this(3, realmSharedPrefs, dependencies, interceptor)

    /** The observed flow, as the view models collect it. */
    operator fun invoke(): Flow<Any?> = observe()

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun flow(): Flow<Any?> {
        return when (variant) {
            // Variant 0 passes the cart state through removeIfContainsNoProducts.
            0 -> (source as LocalCartManager).state.removeIfContainsNoProducts()
            1 ->
            with(source as LocalCartManager) { state }
            // Variant 2 drops null states, so collectors only ever see a cart.
            2 -> (source as LocalCartManager).state.filterNotNull()
            else -> {
                val realmPrefSource = source as AribaRealmPreferences
                val realmIdFlow = realmPrefSource.observeActualRealmName()
                realmIdFlow.transformLatest { realmName -> emit(realmName) }
            }
        }
    }
}

/** A loaded cart without products counts as an empty cart. */
private fun Flow<CartState>.removeIfContainsNoProducts(): Flow<CartState> =
    map { if (it is CartLoaded && it.requisitionItem.productSet.isEmpty()) CartEmpty else it }
