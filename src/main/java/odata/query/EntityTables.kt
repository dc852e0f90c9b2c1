package odata.query

/**
 * Options of an entity collection read from a service; DEFAULT is the one shared default.
 */
class EntityTables {
    companion object {
        @JvmField
        val DEFAULT = EntityTables()
    }
}
