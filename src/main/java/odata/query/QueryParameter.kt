package odata.query

/** A parameter of a query (the element of ParameterList; nothing reads its members yet). */
class QueryParameter<T>
