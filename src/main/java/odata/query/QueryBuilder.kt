package odata.query

/** The query that the app's services build and hand to executeQuery: a DataQuery under the name its callers use. */
open class QueryBuilder : DataQuery()
