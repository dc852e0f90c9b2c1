/*
 * Builds a punch-out URL for one product from a realm value, a guided buying URL and the actual
 * realm name. The realm value comes from the remote service. The guided buying URL comes from
 * shared preferences, falling back to an OData realm fetch whose answer is cached back under the
 * same key. Each failed check logs its own event and returns either PunchoutAuthTokenError for
 * realm problems or PunchoutUrlNotFoundError for URL problems, so callers see only these two
 * errors while the logger records which step stopped.
 */
package com.sap.ariba.ibx.domain.usecase.cart

import app.action.DevLog
import app.action.DynatraceLogger
import app.action.PunchoutSessionStart
import app.action.PunchoutSessionStartTokenRetrievalError
import app.action.PunchoutSessionStartTokenRetrievalSuccess
import app.action.PunchoutTokenMissing
import app.action.PunchoutUrlInvalid
import app.action.PunchoutUrlMissing
import androidx.core.content.edit
import app.player.base.UseCaseDependencies
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.ServiceUrls
import com.sap.ariba.ibx.domain.usecase.cart.PunchoutContext
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RealmInfo2 as RealmMetadata
import com.sap.ariba.ibx.domain.mapper.childRealmSet
import com.sap.ariba.ibx.api.ariba.data.service.RemoteServiceImpl
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.domain.PunchoutAuthTokenError
import com.sap.ariba.ibx.domain.PunchoutUrlNotFoundError
import com.sap.ariba.ibx.domain.mapper.DtoMapper.Companion.toRealmInfo
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import app.errors.ErrorInterceptor
import logging.Logger3 as AppLog
import odata.query.QueryBuilder as DataQuery

class PunchoutUrlUseCase(
    errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies,
    private val cartContext: PunchoutContext
) : ParamUseCase<ProductItemParams>(dependencies.dispatcher, errorInterceptor) {

    override suspend fun doExecute(params: ProductItemParams): Result<String> {
        val productItem = params.productItem
        val commerceService = cartContext.b as RemoteServiceImpl
        val logger = cartContext.d as DynatraceLogger
        logger.log(PunchoutSessionStart)

        val realm: String?
        try {
            // Any exception while reading the value is logged with its message and becomes
            // PunchoutAuthTokenError; a null or empty value gives the same error under a different
            // event.
            realm = commerceService.firstChooserValue
        } catch (e: Exception) {
            AppLog.log(
                "AuthToken error: ${e.message}"
            )
            logger.log(PunchoutSessionStartTokenRetrievalError)
            return Result.failure(PunchoutAuthTokenError)
        }
        logger.log(PunchoutSessionStartTokenRetrievalSuccess)
        if (realm.isNullOrEmpty()) {
            logger.log(PunchoutTokenMissing)
            return Result.failure(PunchoutAuthTokenError)
        }

        val realmPreferences = cartContext.c as AribaRealmPreferences
        // A missing key reads as an empty string, which triggers the fetch below.
        var guidedBuyingUrl: String = realmPreferences.sharedPreferences
            .getString("guidedBuyingUrl", "").orEmpty()

        // If not found in preferences, try to fetch from OData manager
        if (guidedBuyingUrl.isEmpty()) {
            logger.log(DevLog("Guided Buying URL not found in preferences"))

            // Exceptions from this fetch are not caught here. The fetched URL is stored even when
            // empty, so an empty result is fetched again on the next run.
            val realmInfo = commerceService.aribaODataManager.fetchRealm(
                DataQuery().apply { addSelect(RealmMetadata.childRealmSet) }
            ).toRealmInfo()

            guidedBuyingUrl = realmInfo.guidedBuyingUrl
            realmPreferences.sharedPreferences.edit {
                putString("guidedBuyingUrl", guidedBuyingUrl)
            }
        }

        // If still no URL found, return error
        if (guidedBuyingUrl.isEmpty()) {
            logger.log(PunchoutUrlMissing)
            return Result.failure(PunchoutUrlNotFoundError)
        }

        if (!guidedBuyingUrl.startsWith("https://") || !guidedBuyingUrl.contains("/gb/")) {
            logger.log(PunchoutUrlInvalid)
            return Result.failure(PunchoutUrlNotFoundError)
        }

        // Any exception from ServiceUrls.punchOutUrl maps to PunchoutUrlNotFoundError.
        try {
            // realm is known to be non-empty here because of the check above.
            val punchOutUrl = ServiceUrls.punchOutUrl(
                guidedBuyingUrl,
                productItem.productID,
                realm,
                realmPreferences.getActualRealmName()
            )
            return Result.success(punchOutUrl)
        } catch (e: Exception) {
            logger.log(PunchoutUrlInvalid)
            return Result.failure(PunchoutUrlNotFoundError)
        }
    }
}
