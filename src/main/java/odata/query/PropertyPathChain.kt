/*
 * Holds a property path with an optional parent chain and filter predicate, and deep-copies all
 * three, so the copy shares no mutable parts with the original.
 */
package odata.query

import odata.support.StringUtils

class PropertyPathChain : Transformation() {
    /**
     * The property path.
     */
    lateinit var propertyPath_: PropertyPath

    /**
     * An optional parent chain.
     */
    var parent: PropertyPathChain? = null

    /**
     * An optional predicate.
     */
    var predicate: FilterExpression? = null

    override fun copy(): DataValue {
        val pathCopy = propertyPath_.copy()
        // The path's copy must still be a PropertyPath; otherwise the cast error is thrown and no
        // chain is built.
        if (pathCopy !is PropertyPath) {
            throw StringUtils.cannotCast(pathCopy, "com.sap.cloud.mobile.kotlin.odata.PropertyPath")
        }
        // A null parent or predicate stays null in the copy.
        val parentCopy = parent?.copy() as PropertyPathChain?
        val predicateCopy = predicate?.copy() as FilterExpression?
        val result = PropertyPathChain().apply {
            this.propertyPath_ = pathCopy
            this.parent = parentCopy
            this.predicate = predicateCopy
        }
        return result
    }
}
