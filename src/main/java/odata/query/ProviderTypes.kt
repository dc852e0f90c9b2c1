package odata.query

/** The per-thread counters of the online provider hold Int64Values under these names. */
typealias MemberIndex = Int64Value
typealias CsdlSourceEntityData = Int64Value

/** The provider's transport (HttpBridge), under the name its request retry uses. */
typealias HttpClientBridge = app.http.HttpBridge
typealias HttpBridge = app.http.HttpBridge

/** A batch query's result (QueryResult), under the name the batch reader uses. */
typealias QueryResponse = QueryResult

/** The data context of the online provider (EntitySetBinding), under the names its request paths use. */
typealias OnlineDataContext = EntitySetBinding
typealias RequestBuilder = EntitySetBinding

/** The deep update's collected values (DataValueMap). */
typealias ValueMap = DataValueMap

/** A result's data type. */
typealias DataType = EdmTypeDescriptor

/** A handler the provider keeps (none is set by this client). */
interface ProviderHandler

/** The timing of the provider's requests. */
typealias RequestTimer = LongStatistics
