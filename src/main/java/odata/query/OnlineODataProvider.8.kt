package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.G4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.k_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.m_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.a_2
import com.sap.cloud.mobile.kotlin.odata.DataServiceException
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.UsageException
import app.http.CaseInsensitiveHeaders
import app.http.HttpRequest
import http.HttpResponse
import app.http.SynchronizedHeaders
import odata.support.PrefixedLogger
import odata.support.StringUtils
import util.DelayedInit
import java.util.Locale

class OnlineODataProvider(var closed: Boolean,
						  var state: Int,
						  val currentRequest: DelayedInit,
						  val defaultHeaders: SynchronizedHeaders,
						  var serviceName: String,
						  val batchResponses: DelayedInit,
						  val changeRequests: DelayedInit,
						  val capabilities: NameResolution,
						  val serviceOptions: ConnectionState,
						  val logger: PrefixedLogger,
						  val context: LongStatistics) : ODataProvider
{
	fun traceResponse(response: HttpResponse, content: String, traceID: String) {
		synchronized(this) {}
	}

	@Throws(DataServiceException::class)
	override fun executeChangeSet(changeSet: ChangeSet) {
		val requestHeaders = CaseInsensitiveHeaders.EMPTY
		val requestOptions = RequestOptions.DEFAULT_PROCESSING
		val changeRequestList = ChangeRequestBatch()
		// An empty change set is not added, but executeBatch still runs with an empty batch.
		if (changeSet.requests.size() != 0) {
			changeRequestList.requests.add(changeSet)
			changeRequestList.changeSetRequests.add(requestHeaders)
			changeRequestList.pendingRequests.add(requestOptions)
		}
		executeBatch(changeRequestList, requestHeaders, requestOptions)
		// A batch-level error takes precedence over the change set's own error.
		val batchResponseException = changeRequestList.lastError_
		if (batchResponseException != null) {
			throw batchResponseException
		}
		val changeSetError = changeSet.error
		if (changeSetError != null) {
			throw changeSetError
		}
	}

	@Throws(DataServiceException::class)
	override fun updateLinksForAssociation(entity: Entity,
										   navigationProperty: NavigationProperty,
										   targetEntity: Entity,
										   headers: CaseInsensitiveHeaders,
										   options: RequestOptions) {
		// A batched request is wrapped in a one-request change set, and it skips metadata loading
		// and the one-to-many check below.
		if (!options.isReadOrWrite) {
			if (options.useBatch) {
				// handle batch operation
				val changeSet = ChangeSet()
				changeSet.updateLink(entity, navigationProperty, targetEntity, headers, options)
				executeChangeSet(changeSet)
				return
			}
		}
		loadMetadata()
		// Only single-valued navigation properties can have their link replaced this way.
		if (navigationProperty.dataType.isList()) {
			val messagePart = navigationProperty.name
			val typeName = entity.entityType.name
			// the capacity counts 4 characters ("null") for a missing name
			val buffer = a_2.h("The updateLink function cannot be used with one-to-many or many-to-many relationship '",
					(messagePart?.length ?: 4) + 104 + (typeName?.length ?: 4) + 2, messagePart, "' in entity type '", typeName)
			buffer.append("'.")
			val message = buffer.toString()
			val exception: ExceptionBase = UsageException()
			exception.b = message
			throw exception
		}
		ensureCsrfToken()

		val entitySet = getEntitySet(entity)
		val connectionState = this.serviceOptions
		val nameResolution = capabilities
		// When capabilities list "PUT", the PUT is tunneled as a POST that carries the real verb
		// in the header named by capabilities.name.
		val tunneling = nameResolution.parts.contains("PUT")
		if (!options.isReadOrWrite &&
			tunneling &&
			connectionState.tunnelInBatch
		) {
			// a tunneled PUT is sent as part of a change set
			val changeSet = ChangeSet()
			changeSet.updateLink(entity, navigationProperty, targetEntity, headers, options)
			executeChangeSet(changeSet)
			return
		}
		val database = EntitySetBinding(this)
		database.bind(entitySet, null)
		database.prepare()
		val associationSetName = navigationProperty.urlName
		// isReadOrWrite requests use servicePath, or an empty base when useRelativePath is set.
		// All other requests use the full serviceUrl.
		val base = buildRequestUrl(database, entity, if (options.isReadOrWrite) (if (options.useRelativePath) "" else servicePath) else serviceUrl)
		val statusCode = database.version
		// A version below 400 addresses the link as base + "/$links/" + name, while 400 or above
		// uses base + "/" + name + "/$ref". For example, version 300 with name "Items" gives
		// ".../$links/Items".
		val sourceEntitySetName = StringUtils.concatPath(base, if (statusCode < 400) "/\$links" else "", "/", associationSetName, if (statusCode >= 400) "/\$ref" else "")
		val request: HttpRequest
		if (tunneling) {
			request = createRequest("POST", sourceEntitySetName, options)
			request.setHeader(nameResolution.name, "PUT")
		}
		else {
			request = createRequest("PUT", sourceEntitySetName, options)
		}
		val startTimeStamp = StringUtils.now()
		try {
			if (!options.skipSend) {
				ensureInitialized()
				request.setHeader("Content-Type", if (resolveStatus() == 300) "application/json;odata=verbose" else "application/json")
				setVersionHeaders(request.requestHeaders)
				ensureInitialized()
				request.body = G4_2.g(targetEntity, database).toString()
			}
			// captureOnly only attaches the caller's headers and returns without sending or
			// checking the response. The finally block still records timing.
			if (options.captureOnly) {
				request.requestHeaders.addAll(headers)
				return
			}
			if (!options.skipSend) {
				executeRequest(request, headers, options)
			}
			checkResponse(request)
		} finally {
			// add timing
			if (!options.isReadOrWrite) {
				val endTimeStamp = StringUtils.now()
				val elapsedTime = (endTimeStamp - startTimeStamp)
				entitySet.metrics.onlineUpdateLinkTime_.add(elapsedTime)
				k_2.b(StringUtils.concat("online:", serviceName, ".", entitySet.name, "/", navigationProperty.name), "updateLinkTime").add(elapsedTime)
			}
		}
	}

	fun ensureInitialized() {
	}

	/**
	 * Returns the Content-Type header value for non-batch requests.
	 */
	val contentType: String
		get() {
			ensureInitialized()
			return if (resolveStatus() == 300) "application/json;odata=verbose" else "application/json"
		}

	/**
	 * Throws the response's exception for a status outside 200..299, otherwise closes the request.
	 *
	 * @param request the HTTP request to inspect
	 * @throws DataServiceException if there is an error response
	 */
	@Throws(DataServiceException::class)
	fun checkResponse(request: HttpRequest) {
		val statusCode = request.statusCode
		if (statusCode < 200 || statusCode > 299) {
			throw buildResponseException(request)
		}
		closeRequest(request)
	}

	fun addRepeatabilityHeaders(request: HttpRequest, options: RequestOptions) {
		val state: ConnectionState = serviceOptions
		val sendRepeatabilityHeaders = state.repeatableRequests
		val repeatableRequestId = options.requestID
		val repeatabilityFirstSent = options.firstSent
		// Headers are added only when repeatability is enabled and at least one of requestID or
		// firstSent is set.
		if (!sendRepeatabilityHeaders || (repeatableRequestId == null && repeatabilityFirstSent == null)) {
			// if sending repeatability headers not needed, or it is null, proceed further
			return
		}

		// requestID and firstSent must be both set or both null. The case where both are null has
		// already returned above.
		repeatableRequestId ?:
		throw m_2.a("RequestOptions.firstSent is non-null but RequestOptions.requestID is null. Cannot send a repeatable request!")

		repeatabilityFirstSent ?:
		throw m_2.a("RequestOptions.requestID is non-null but RequestOptions.firstSent is null. Cannot send a repeatable request!")

		val methodVerb = request.method
		// Only modifying verbs get repeatability headers.
		if (!StringUtils.equal(methodVerb, "DELETE") && !StringUtils.equal(methodVerb, "PATCH") &&
			!StringUtils.equal(methodVerb, "POST") && !StringUtils.equal(methodVerb, "PUT")) {
			// if sending repeatability headers not needed, proceed further
			return
		}

		var useMiniApp: Boolean = state.legacyRepeatabilityHeaders
		var useDeployment: Boolean = state.standardRepeatabilityHeaders
		// If neither header style is enabled, the standard style is chosen and also written back
		// to the shared ConnectionState, so later requests keep using it.
		if (!useMiniApp && !useDeployment) {
			useDeployment = true
			state.standardRepeatabilityHeaders = true
		}
		if (useMiniApp) {
			request.setHeader("RequestID", StringUtils.format(repeatableRequestId.value.data).lowercase(Locale.ROOT))
		}
		if (useDeployment) {
			request.setHeader("Repeatability-Request-ID", repeatableRequestId.value.text())
		}
		val year = repeatabilityFirstSent.year
		val month = repeatabilityFirstSent.month
		val day = repeatabilityFirstSent.day
		val hour = repeatabilityFirstSent.hour
		val minute = repeatabilityFirstSent.minute
		val second = repeatabilityFirstSent.second

		if (year !in 0..9999) {
			StringUtils.assertionFailed("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/HttpDateTime.xs:96:9")
		}
		if (month !in 1..12) {
			StringUtils.assertionFailed("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/HttpDateTime.xs:97:9")
		}
		val dayValid = if (day >= 1) {
			if (month !in 1..12) {
				StringUtils.assertionFailed("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/DateNumber.xs:17:9")
			}
			// number of days in the month, taking leap years into account
			val daysInMonth = when (month.toInt()) {
				1, 3, 5, 7, 8, 10, 12 -> 31
				// This is the Gregorian leap rule: 2024 and 2000 give 29 days, and 1900 gives 28.
				// An out-of-range month yields 0, so every day fails the check.
				2 -> if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) 29 else 28
				4, 6, 9, 11 -> 30
				else -> 0
			}
			day <= daysInMonth
		}
		else {
			false
		}
		if (!dayValid) {
			StringUtils.assertionFailed("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/HttpDateTime.xs:98:9")
		}
		if (hour !in 0..23) {
			StringUtils.assertionFailed("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/HttpDateTime.xs:99:9")
		}
		if (minute !in 0..59) {
			StringUtils.assertionFailed("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/HttpDateTime.xs:100:9")
		}
		if (second !in 0..59) {
			StringUtils.assertionFailed("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/HttpDateTime.xs:101:9")
		}
		var dateTime = HttpDate()
		dateTime.month = month.toByte()
		dateTime.day = day.toByte()
		dateTime.hour = hour.toByte()
		dateTime.minute = minute.toByte()
		dateTime.second = second.toByte()
		dateTime.year = year
		var httpDate = dateTime.toString()
		if (useMiniApp) {
			request.setHeader("RepeatabilityCreation", httpDate)
		}
		if (useDeployment) {
			request.setHeader("Repeatability-First-Sent", httpDate)
		}
	}
}
