package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.j
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import odata.support.StringUtils

@Suppress("unused")
class EntitySet {
    /**
     * Created on first call. The field is read and written under this object's lock, in one
     * locked step.
     */
    fun getLazyMap(): AnnotationMap {
        synchronized(this) {
            val current = this.lazyMap
            if (current == null) {
                val newMap = AnnotationMap()
                this.lazyMap = newMap
                return newMap
            }
            return current
        }
    }

    /**
     * Throws UndefinedException naming both the property and this set when no binding exists.
     */
    fun getNavigationProperty(name: String): EntitySet {
        val result = navigationProperties.get(name)
        if (result != null) {
            return result
        }
        val message = "Navigation property '$name' is not bound in entity set '${this.name}'."
        val error: ExceptionBase = UndefinedException()
        error.message = message
        throw error
    }

    /**
     * Reflects searchable, which starts false.
     */
    val isEnabled: Boolean
        get() = searchable


    fun markResolved() {
        resolved = true
    }

    fun markRegistered() {
        registered = true
    }

    var name: String = ""

    var alias: String = ""
    var namespace: String = ""
    var escapedValue: String = ""
    var rawValue: String = ""
    /**
     * Reading entityType before it is assigned throws.
     */
    private lateinit var entityType_: EntityType
    var entityType: EntityType
        get() = entityType_
        set(value) {
            entityType_ = value
        }
	val selectItems = SelectItemCollection(4)
	var qualifiedName: String = ""
	var label = ""
	var description = ""
	val navigationProperties = EntitySetMap()

	/** The bound sets of the navigation properties (navigationProperties). */
	val navigationTargets: EntitySetMap get() = navigationProperties

	/** The set's entity type (entityType), in the call form the online provider uses. */
	fun entityType(): EntityType = entityType
	/** The online provider's metrics of the requests on this set. */
	val metrics = EntitySetMetrics()
	/** True for a singleton of the entity container. */
	var isSingleton = false

	/** Whether keys read from this set's URLs cannot be taken as the entity's keys. */
	var isUnsafe = false
	private var searchable: Boolean = false
	internal var lazyMap: AnnotationMap? = null
	val state = java.util.concurrent.atomic.AtomicInteger(0)
	var active = false
    private var resolved = false
    private var registered = false

    init {
        ValueList(4)
        ThreadLocal<Any>()
    }

    /**
     * Keeps the raw text and its escaped form. Each call also overwrites alias with the escaped
     * form.
     */
    fun setValue(value: String) {
        rawValue = value
        escapedValue = StringUtils.escapeName(value, false, false)
        alias = escapedValue
    }
    override fun toString(): String {
        val out = JsonObjectBuilder()
        val map = out.buffer
        // The builder map takes the value first and the key second.
        map.put(StringValues.of("EntitySet"), "@type")
        map.put(StringValues.of(name), "name")
        return out.toString()
    }
    companion object {
        /**
         * Placeholder set. Its entity type is assigned here so reads of entityType do not throw.
         */
        val EMPTY: EntitySet = EntitySet().apply {
            namespace = "UNKNOWN"
            name = "UNKNOWN"
            entityType = EntityType.Companion.UNDEFINED_TYPE
            setValue("UNKNOWN")
            j.c(this)
        }
    }
}
