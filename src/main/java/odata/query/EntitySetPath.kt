package odata.query

/**
 * A path to an entity set.
 */
class EntitySetPath {
    /**
     * The entity set of this path.
     */
    lateinit var entitySet_: EntitySet

    /**
     * The entity type, if known.
     */
    var entityType: EntityType? = null
    /**
     * Throws if entitySet_ was never assigned.
     */
    override fun toString(): String = entitySet_.name
}
