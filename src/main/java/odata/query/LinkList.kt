package odata.query

import odata.support.UntypedList

/** The results of a batch's operations (query results and change set results), by operation index. */
class LinkList(capacity: Int) : ValueCollection(capacity) {
    /** The results, stored by index (setExtending fills any gap with null). */
    @JvmField val items: UntypedList = untypedList

    /** The results, read by index: the same list as items. */
    @JvmField val elements: UntypedList = untypedList
}
