/*
 * Parses the metadata text with a namespace-aware DOM parser and fills one ServiceModel in passes
 * whose order matters. Schema aliases are gathered first. Then every entity, complex and enum type
 * of every schema is declared by qualified name. Then properties and keys are filled, and entity
 * containers are read last. Declaring all types before filling any lets a property, base type or
 * parameter name a type from a later schema. The model and the alias, type-element and
 * method-element maps live on the builder, so each build call adds to what earlier calls left.
 */
package odata.model

import com.google.android.gms.internal.mlkit_vision_document_scanner.CollectionTypes
import com.sap.cloud.mobile.kotlin.odata.csdl.CsdlException
import odata.query.ComplexType
import odata.query.DataMethod
import odata.query.DataSchema
import odata.query.EdmKinds
import odata.query.EdmTypeDescriptor
import odata.query.EntitySet
import odata.query.EntityType
import odata.query.EnumType
import odata.query.EnumValueCollection
import odata.query.Parameter
import odata.query.ParameterList2
import odata.query.PrimitiveValueMap
import odata.query.Property2
import odata.query.PropertyArray
import odata.query.PropertyList
import odata.query.StructuredType
import org.w3c.dom.Element
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import org.xml.sax.InputSource

/**
 * Reads a service's metadata document (CSDL XML) into a ServiceModel: its schemas, entity, complex
 * and enum types with their properties and keys, the entity sets and singletons of the entity
 * container with their navigation bindings, and the function and action imports.
 */
class ServiceModelBuilder {
    @JvmField var validating = false
    @JvmField var options = 0
    @JvmField var name: String? = null
    @JvmField var limit = 0

    /** What the online provider hands on from its service options, and its callback cell; the reader keeps them. */
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var callback: Any? = null

    private val model = ServiceModel()
    private val typeElements = LinkedHashMap<StructuredType, Element>()
    private val methodElements = HashMap<String, Element>()
    private val aliases = HashMap<String, String>()

    /** The model of the metadata [text]; [serviceName] becomes the model's name. */
    fun build(text: String, serviceName: String): ServiceModel {
        val factory = DocumentBuilderFactory.newInstance()
        factory.isNamespaceAware = true
        val document = try {
            factory.newDocumentBuilder().parse(InputSource(StringReader(text)))
        } catch (e: Exception) {
            throw csdlError("Invalid metadata document: " + e.message)
        }
        // A name set on the builder takes precedence over serviceName, and options become the
        // model's flags.
        model.name = name ?: serviceName
        model.flags = options
        // The OData version as the client counts it: Edmx Version "4.0" gives 400.
        document.documentElement.getAttribute("Version").toDoubleOrNull()?.let { model.version = Math.round(it * 100).toInt() }
        // Only Schema elements directly under a DataServices child of the root element are read.
        val schemas = children(document.documentElement, "DataServices").flatMap { children(it, "Schema") }
        // Aliases come from all schemas before any type name is resolved, so an alias defined by a
        // later schema still qualifies names in an earlier one.
        for (element in schemas) {
            val alias = element.getAttribute("Alias")
            if (alias.isNotEmpty()) aliases[alias] = element.getAttribute("Namespace")
        }
        for (element in schemas) declareTypes(element)
        // Each type starts with a fresh visiting set; typeElements keeps declaration order, so
        // types are filled in document order, with base types filled on demand.
        for ((type, element) in typeElements) fillProperties(type, element, HashSet())
        // Containers come last because their sets and imports resolve entity types and the
        // function or action declarations gathered above.
        for (element in schemas) {
            for (container in children(element, "EntityContainer")) readContainer(container)
        }
        return model
    }

    /**
     * Only direct children are matched, by local name, falling back to the node name when there is
     * no local name; with namespace awareness a prefixed edm:Schema matches "Schema".
     */
    private fun children(parent: Element, localName: String): List<Element> {
        val result = ArrayList<Element>()
        var node = parent.firstChild
        while (node != null) {
            if (node is Element && (node.localName ?: node.nodeName) == localName) result.add(node)
            node = node.nextSibling
        }
        return result
    }

    /**
     * Only the part before the last dot is tried as an alias: with aliases["self"] = "My.Ns",
     * "self.Order" becomes "My.Ns.Order", while a name with no dot or an unknown prefix comes back
     * unchanged.
     */
    private fun qualify(name: String): String {
        val dot = name.lastIndexOf('.')
        if (dot == -1) return name
        val namespace = aliases[name.substring(0, dot)] ?: return name
        return namespace + name.substring(dot)
    }

    private fun declareTypes(element: Element) {
        val namespace = element.getAttribute("Namespace")
        val schema = DataSchema()
        schema.namespace = namespace
        schema.name = namespace
        element.getAttribute("Alias").takeIf { it.isNotEmpty() }?.let { schema.alias = it }
        // The schema is kept both in the namespace map and in the plain schema list.
        model.schemas.items.put(schema, namespace)
        model.schemaList.untypedList.add(schema)
        for (child in children(element, "EntityType")) {
            val type = EntityType()
            declare(type, child, namespace)
            model.entityTypes.putEntityType(type.name, type)
            schema.entityTypes.putEntityType(type.name, type)
        }
        for (child in children(element, "ComplexType")) {
            val type = ComplexType()
            declare(type, child, namespace)
            model.complexTypes.putComplex(type, type.name)
            schema.complexTypes.putComplex(type, type.name)
        }
        for (child in children(element, "EnumType")) {
            val type = EnumType()
            type.name = namespace + "." + child.getAttribute("Name")
            type.memberList_ = EnumValueCollection(0)
            type.memberMap_ = PrimitiveValueMap()
            type.isFlagEnum = child.getAttribute("IsFlags") == "true"
            model.enumTypes.putEnumType(type.name, type)
            schema.enumTypes.putEnumType(type.name, type)
            model.dataTypes.put(type.name, type)
        }
        // Functions and actions are only noted here by qualified name; they become DataMethods
        // when a container's import refers to them.
        for (child in children(element, "Function") + children(element, "Action")) {
            methodElements[namespace + "." + child.getAttribute("Name")] = child
        }
    }

    /**
     * Registering the type in dataTypes at declaration time is what lets resolveType find it while
     * the properties of other types are filled.
     */
    private fun declare(type: StructuredType, element: Element, namespace: String) {
        type.name = namespace + "." + element.getAttribute("Name")
        type.namespace = namespace
        // A media entity type (HasStream): its entities are created and read as streams.
        if (type is EntityType) type.isAbstractType = element.getAttribute("HasStream") == "true"
        typeElements[type] = element
        model.dataTypes.put(type.name, type)
    }

    /** The type that a Type attribute names: a primitive, a declared type or a collection of one. */
    private fun resolveType(text: String): EdmTypeDescriptor {
        if (text.startsWith("Collection(") && text.endsWith(")")) {
            // "Collection(" is 11 characters, so "Collection(Edm.String)" resolves "Edm.String" as
            // the item; the collection's kind code depends on whether the item is an entity, a
            // complex or another type.
            val item = resolveType(text.substring(11, text.length - 1))
            return CollectionTypes.of(if (item.isEntity()) 51 else if (item.isComplex()) 50 else 49, item)
        }
        // Primitive names match exactly, and only the names in primitiveTypes count; any other
        // name is alias-qualified and looked up among declared types, and an unknown one throws.
        primitiveTypes[text]?.let { return it }
        return model.dataTypes.get(qualify(text)) ?: throw csdlError("Undefined type: $text.")
    }

    private fun fillProperties(type: StructuredType, element: Element, visiting: MutableSet<StructuredType>) {
        // A type whose list is no longer the EMPTY sentinel is already filled, and one already in
        // visiting is skipped, which stops a cycle of base types from recursing forever.
        if (type.propertyList !== PropertyList.EMPTY || !visiting.add(type)) return
        val all = ArrayList<Property2>()
        val baseName = element.getAttribute("BaseType")
        if (baseName.isNotEmpty()) {
            val base = resolveType(baseName) as StructuredType
            // The base is filled first so its properties are copied ahead of the type's own; a
            // base not declared by this builder is used as it stands.
            typeElements[base]?.let { fillProperties(base, it, visiting) }
            type.baseType = base
            for (index in 0 until base.propertyList.size()) all.add(base.propertyList.get(index))
        }
        for (child in children(element, "Property") + children(element, "NavigationProperty")) {
            val property = Property2()
            property.name = child.getAttribute("Name")
            property.structureName = type.name
            property.type = resolveType(child.getAttribute("Type"))
            // An absent Nullable attribute counts as nullable; an absent or non-numeric MaxLength
            // leaves the property's default.
            property.isNullable = child.getAttribute("Nullable") != "false"
            child.getAttribute("MaxLength").toIntOrNull()?.let { property.maxLength = it }
            property.containsTarget = child.getAttribute("ContainsTarget") == "true"
            all.add(property)
        }
        // Key names come from this type's own Key/PropertyRef elements; inherited properties
        // already flagged as keys in the base stay keys.
        val keyNames = children(element, "Key").flatMap { children(it, "PropertyRef") }.map { it.getAttribute("Name") }
        val list = PropertyList(all.size)
        val keys = PropertyList(keyNames.size)
        val structural = PropertyList(all.size)
        val navigation = PropertyList(4)
        val complex = PropertyList(4)
        val collections = PropertyList(4)
        // Inherited properties are the same objects as in the base and come first in the base's
        // order, so reassigning index keeps their positions; with base Id and own Name, Id gets 0
        // and Name gets 1.
        for ((index, property) in all.withIndex()) {
            property.index = index
            list.add(property)
            if (property.name in keyNames) property.isKey = true
            if (property.isKey) keys.add(property)
            // Every property that is not a navigation property, including complex and collection
            // ones, counts as structural.
            when {
                property.isNavigation() -> navigation.add(property)
                else -> structural.add(property)
            }
            if (property.type.isComplex()) complex.add(property)
            // Collections of navigation targets are left out of the collection properties.
            if (property.type.isCollection() && !property.isNavigation()) collections.add(property)
        }
        type.propertyList = list
        type.propertyMap = PropertyArray(all.toTypedArray())
        type.keys = keys
        type.navigationProperties = navigation
        type.complexProperties = complex
        type.collectionProperties = collections
        // Entity types take only the structural properties here, while complex types receive the
        // full list.
        if (type is EntityType) type.properties = structural
        if (type is ComplexType) type.assignProperties(list)
    }

    private fun readContainer(container: Element) {
        // Sets are keyed by name within this container only; bindings and imports look their
        // targets up here.
        val sets = HashMap<String, Pair<EntitySet, Element>>()
        for (child in children(container, "EntitySet") + children(container, "Singleton")) {
            val set = EntitySet()
            set.name = child.getAttribute("Name")
            set.isSingleton = child.localName == "Singleton"
            val typeName = child.getAttribute(if (child.localName == "Singleton") "Type" else "EntityType")
            // An undefined type name throws from resolveType; a name that resolves to a non-entity
            // type throws here.
            set.entityType = resolveType(typeName) as? EntityType ?: throw csdlError("Not an entity type: $typeName.")
            (if (child.localName == "Singleton") model.singletons else model.entitySets).put(set.name, set)
            sets[set.name] = set to child
        }
        // An entity of a type that exactly one entity set holds is created in that set.
        for ((type, typeSets) in sets.values.map { it.first }.filter { !it.isSingleton }.groupBy { it.entityType }) {
            // If two sets hold the same entity type, neither becomes its lookup set; singletons
            // are never lookup sets.
            if (typeSets.size == 1) model.lookupSets.put(type.name, typeSets[0])
        }
        for ((set, child) in sets.values) {
            for (binding in children(child, "NavigationPropertyBinding")) {
                // A Target may be a path such as "Container/Orders"; only the last segment is
                // used, and a target that is not a set of this container is skipped.
                val target = sets[binding.getAttribute("Target").substringAfterLast('/')]?.first ?: continue
                set.navigationProperties.put(binding.getAttribute("Path"), target)
            }
        }
        for (child in children(container, "FunctionImport") + children(container, "ActionImport")) {
            // The import's Function or Action attribute is alias-qualified to find the declaration
            // gathered in declareTypes; if none is found, it throws.
            val methodName = qualify(child.getAttribute(if (child.localName == "FunctionImport") "Function" else "Action"))
            val declaration = methodElements[methodName] ?: throw csdlError("Undefined function or action: $methodName.")
            val method = DataMethod()
            method.name = child.getAttribute("Name")
            method.qualifiedName = methodName
            method.namespace = methodName.substringBeforeLast('.')
            method.functionOnly = child.localName == "FunctionImport"
            // The EntitySet attribute is optional; when it is absent or names no set of this
            // container, the method has no entity set.
            method.entitySet = sets[child.getAttribute("EntitySet")]?.first
            // Only the first ReturnType is read; with none, the return type keeps its default.
            children(declaration, "ReturnType").firstOrNull()?.let { method.returnType_ = resolveType(it.getAttribute("Type")) }
            val parameters = children(declaration, "Parameter")
            val list = ParameterList2(parameters.size)
            // Parameters keep document order, so index runs from 0 and arity equals their count.
            for ((index, element) in parameters.withIndex()) {
                list.addParameter(Parameter().also {
                    it.name = element.getAttribute("Name")
                    it.type = resolveType(element.getAttribute("Type"))
                    it.index = index
                    it.nullable = element.getAttribute("Nullable") != "false"
                })
            }
            method.parameters_ = list
            method.arity = parameters.size
            // Methods are keyed by the import name, not the qualified name, in both maps.
            model.functions.putDataMethod(method.name, method)
            model.functionImports.putDataMethod(method.name, method)
        }
    }

    /**
     * The error is only built here; callers throw it.
     */
    private fun csdlError(message: String?): CsdlException = CsdlException().also { it.message = message }

    private companion object {
        /**
         * Built once, keyed by EDM name: "Edm.Int32" maps to INT32.
         */
        val primitiveTypes: Map<String, EdmTypeDescriptor> = listOf(
            EdmKinds.STRING, EdmKinds.BINARY, EdmKinds.BOOLEAN, EdmKinds.BYTE, EdmKinds.INT16, EdmKinds.INT32,
            EdmKinds.INT64, EdmKinds.DECIMAL, EdmKinds.FLOAT, EdmKinds.DOUBLE, EdmKinds.UNSIGNED_BYTE, EdmKinds.GUID,
            EdmKinds.LOCAL_DATE, EdmKinds.TIME_OF_DAY, EdmKinds.LOCAL_DATE_TIME, EdmKinds.DATETIMEOFFSET,
            EdmKinds.DURATION, EdmKinds.GEOGRAPHY_POINT, EdmKinds.GEOGRAPHY_LINE_STRING, EdmKinds.GEOGRAPHY_POLYGON,
            EdmKinds.GEOGRAPHY_MULTI_POINT, EdmKinds.GEOMETRY_POINT, EdmKinds.GEOMETRY_COLLECTION
        ).associateBy { it.name }
    }
}
