package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.S3
import odata.support.StringUtils

/**
 * A path into an OData data model.
 */
class DataPath : PropertyPath()
{
    /**
     * The parent path, or `null` at the root.
     */
    var parent: DataPath? = null

    /**
     * The property this step refers to, if any.
     */
    var segment: Property2? = null

    /**
     * The entity set this path starts with, if any.
     */
    var entitySet: EntitySet? = null

    /**
     * The name of this step, if any.
     */
    var name: String? = null

    /**
     * An index, shown in parentheses after this step.
     */
    var index: Int? = null

    /**
     * Key predicate of this step.
     */
    var keyPredicate: EntityKey? = null

    /**
     * A structured type.
     */
    var structuredType: StructuredType? = null

    /**
     * A child name that did not resolve to a property of the segment's type.
     */
    var identifier: String? = null

    /**
     * A further value that is copied along with this path.
     */
    var nextPath: DataValue? = null

    /**
     * Cached segments of this path.
     */
    @JvmField
    internal var segments: StringList? = null

    /**
     * Explicit path kind code, or 0 to derive it from [segment].
     */
    @JvmField
    internal var pathKind = 0

    /**
     * Returns the root of the path this element is part of.
     *
     * @return Path up to the root of receiver
     */
    fun root(): DataPath = parent?.root() ?: this

    /**
     * Returns the segment of the root of this path.
     */
    fun leafSegment(): Property2? {
        // Walks to the root, so this is the root's segment, not this step's.
        val parent = parent
        return if (parent != null) parent.leafSegment() else segment
    }

    /**
     * Returns the depth of this path.
     */
    fun depth(): Int = if (parent != null) parent!!.depth() + 1 else 1

    /** The declared property of the last segment, if any. */
    var property: Property2?
        get() = segment
        set(value) { segment = value }

    /** keyPredicate, under the name the requisition service sets. */
    var key: EntityKey?
        get() = keyPredicate
        set(value) { keyPredicate = value }

    /** The name of the last segment: its property's name or the dynamic name. */
    val propertyName: String? get() = segment?.name ?: identifier ?: name

    fun extend(child: Property2): DataPath = appendSegment(child)

    fun appendSegment(child: Property2): DataPath =
        DataPath().also {
            it.parent = this
            it.segment = child
        }

    /**
     * Parent, key predicate and nextPath are copied. Segment, entity set, structured type and
     * cached segments are shared by reference.
     */
    override fun copy(): DataValue {
        val keyCopy = keyPredicate?.copy()
        val parentCopy = parent?.copy()?.let {
            if (it !is DataPath) {
                throw StringUtils.cannotCast(it, "com.sap.cloud.mobile.kotlin.odata.DataPath")
            }
            it
        }
        val nextCopy = nextPath?.copy()
        return DataPath().also {
            it.parent = parentCopy
            it.keyPredicate = keyCopy
            it.structuredType = structuredType
            it.segment = segment
            it.name = name
            it.identifier = identifier
            it.entitySet = entitySet
            it.pathKind = pathKind
            it.index = index
            it.nextPath = nextCopy
            it.segments = segments
        }
    }

    override val kind: EdmTypeDescriptor
        get() {
            var kind = pathKind
            // Zero means derive the code. A segment whose type is a type definition or a
            // collection of one gives 60, any other segment gives 59, and no segment gives 62.
            if (kind == 0) {
                val segment = segment
                kind = if (segment != null) {
                    val type = segment.type
                    if (type.isTypeDefinition || type.isTypeDefinitionCollection) 60 else 59
                } else 62
            }
            // Codes 57 to 62 map to their own type descriptors.
            return when (kind) {
                // Any code outside 57 to 62 falls back to PathTypes.DATA_PATH.
                57, 58, 59, 60, 61, 62 -> pathTypes.first { it.code == kind }
                else -> PathTypes.DATA_PATH
            }
        }

    override fun self(): DataPath = this
    override val asDataPath: DataPath? get() = this

    /**
     * Appends a segment of [name] to this path.
     *
     * @param name Segment identifier
     * @return Path with an appended field in receiver
     */
    fun appendName(name: String): DataPath {

        // resolve the name as a property of a structured segment type
        val segment = segment
        // A name that is not a property of the segment's structured type is kept as an identifier
        // instead.
        if (segment != null) {
            val type = segment.type
            if (type is StructuredType) {
                val slot = type.propertyMap.byName(name)
                if (slot != null) return appendSegment(slot)
            }
        }
        return DataPath().also {
            it.parent = this
            it.identifier = name
        }
    }

    internal val pathSegments: StringList
        get() {
            // Built once from toString and cached. Later changes to this path do not refresh it.
            if (segments == null) {
                val list = S3.b(toString(), "/")
                list.lock()
                segments = list
            }
            return segments!!
        }

    override fun toString(): String {
        val keyPredicate = keyPredicate
        val index = index
        // A key predicate wins over an index. Its text is appended as is, while an index gets
        // parentheses.
        val suffix = when {
            keyPredicate != null -> keyPredicate.toString()
            index != null -> "($index)"
            else -> ""
        }
        val entitySet = entitySet
        // An entity set replaces the whole path, and parent, name and segment are ignored.
        if (entitySet != null) {
            return "${entitySet.name}$suffix"
        }
        val segments = segments
        if (segments != null) {
            return "${segments.join("/", null)}$suffix"
        }
        // Parent "People", name "Friends" and index 2 give "People/Friends(2)".
        val prefix = parent?.let { it.toString() + "/" } ?: ""
        val name = name
        // Precedence is name, then segment name, then identifier.
        if (name != null) {
            return "$prefix$name$suffix"
        }
        val segment = segment
        if (segment != null) {
            return "$prefix${segment.name}$suffix"
        }
        val identifier = identifier
        if (identifier != null) {
            return "$prefix$identifier$suffix"
        }
        return "INVALID_DATA_PATH"
    }

    private companion object {
        /** The path descriptors, found by their codes. */
        val pathTypes = listOf(PathTypes.PATH_EXPRESSION, PathTypes.ANNOTATION_PATH, PathTypes.STRUCTURAL_PATH,
            PathTypes.NAVIGATION_PATH, PathTypes.PROPERTY_PATH, PathTypes.DYNAMIC_PATH)
    }
}
