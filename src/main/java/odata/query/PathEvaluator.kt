package odata.query

/** Evaluates a property path on a structured value (the query evaluator's path resolution). */
class PathEvaluator {
    fun evaluate(path: DataPath?, contextValue: StructuredValue2): DataValue? =
        if (path == null) null else QueryEvaluator().resolvePath(path, contextValue)
}
