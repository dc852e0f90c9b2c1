package query

import odata.query.EdmTypeDescriptor
import odata.support.StringUtils

/**
 * The type that carries the object factory of its generated proxy class: the base of the complex
 * and entity types (odata.query.StructuredType). The service registries install one factory per
 * type; the client's entity and complex value factories build through it when it is set.
 */
abstract class ListenerHolder : EdmTypeDescriptor() {
    /** Creates a new instance of the type's generated class; null keeps the generic value class. */
    @JvmField var factory: StringUtils? = null
}
