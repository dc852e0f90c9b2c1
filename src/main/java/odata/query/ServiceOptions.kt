package odata.query

import app.xml.XmlElementList

/**
 * The options of one OData service that the online provider follows (provider.serviceOptions): what the
 * service supports, how entities are created, updated and deleted, the version it speaks and how it is pinged.
 * The provider sets the supported features and status codes when it is made; the app may change any of them.
 */
class ServiceOptions {
    var supportsBatch = false
    var supportsDistinctQueryOption = false
    var supportsSearch = false
    var supportsCount = false
    var supportsOrderBy = false
    var supportsExpand = false
    var supportsSelect = false
    var supportsTop = false
    var supportsSkip = false
    var supportsInlineCount = false
    var supportsRelativeUrl = false
    var supportsNavigation = false
    var supportsKey = false
    var supportsCsrfToken = false
    var supportsFilter = false
    var allStranded: XmlElementList = XmlElementList.EMPTY
    var isAtomic: XmlElementList = XmlElementList.EMPTY
    var schemas: DataSchemaCollection = DataSchemaCollection(4)

    /** The metadata reader's inputs (allStranded, isAtomic, schemas), as loadMetadata hands them on. */
    val first: XmlElementList get() = allStranded
    val second: XmlElementList get() = isAtomic
    val third: DataSchemaCollection get() = schemas
    var defaultMethod = ""
    var defaultPath = ""
    var acceptHeader = ""
    var csrfHeaderName: String? = ""
    var successStatusCode = 0
    var noContentStatusCode = 0

    /** The OData version the service speaks (400 = 4.0, 401 = 4.01); 0 leaves the provider's own. */
    var dataVersion = 0

    /** The service's OData version (dataVersion). */
    var serviceVersion: Int
        get() = dataVersion
        set(value) { dataVersion = value }

    /** Whether a response's OData-Version is checked against dataVersion. */
    var checkVersion = true
    var caseInsensitive = false
    var expandAfterRead = false
    var sendIfMatch = false
    var useETags = false
    /** Updates send the changed entity with PATCH (MERGE before 4.0) rather than PUT, unless the update mode is REPLACE. */
    var partialUpdate = true
    var usePatchForUpdate = false
    var usePutFallback = false
    var batchSupported = false
    var batchTunneledRequests = false
    var batchOverriddenMethods = false
    var deleteWithClientId = false
    var deleteWithRequestId = false
    var refreshMediaEntities = false
    var warnEmptyCreateResponse = false
    var warnEmptyUpdateResponse = false

    /** Status codes from which a created / updated entity is flagged (0: never). */
    var createStatusThreshold = 0
    var updateStatusThreshold = 0

    /** The ping that fetches a security token: its Accept format, method and resource (relative to the service). */
    var format = ""
    var pingMethod = "HEAD"
    var pingResource = ""

    /** Whether requests are traced. */
    var traceRequests = false

    /** Whether a batched request is tunnelled (sent as POST with the method in a header). */
    var tunnelInBatch = false

    /** Whether repeatable requests get the repeatability headers, in the standard or the legacy form. */
    var repeatableRequests = false
    var standardRepeatabilityHeaders = false
    var legacyRepeatabilityHeaders = false

    /** The security token header the ping asks for; null: no ping. */
    var requiresToken: String? = null
}

/** The service options under the name the provider's state code uses. */
typealias ConnectionState = ServiceOptions
