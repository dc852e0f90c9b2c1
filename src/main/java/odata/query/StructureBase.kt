package odata.query

/** The structured values (entities and complex values), under the name the online provider gives them. */
typealias StructureBase = StructuredValue2

/** The value lists, under the name the online provider gives them. */
typealias ListBase = ValueCollection
