package odata.query

/*
 * The getter-call forms in which the online provider reads Kotlin properties of the model and query
 * classes (query.getKey() for query.key, ...).
 */

fun DataQuery.getKey(): EntityKey? = key

fun DataQuery.getEntitySet(): EntitySet? = entitySet

fun DataQuery.getMethodCall(): DataMethodCall? = methodCall

fun DataQuery.getEntityType(): EntityType? = entityType

/** The properties of a structured type (propertyList); an entity type's own `properties` are its structural ones. */
val StructuredType.properties: PropertyList get() = propertyList

fun Property2.getPropertyName(): String = propertyName

val Property2.nullable: Boolean get() = isNullable

/** The name of a navigation property in a link URL. */
val Property2.linkName: String get() = urlName

fun StreamLink.getStreamProperty(): Property2 = streamProperty

fun EntityType.getMediaProperty(): Property2 = mediaProperty

fun EntityType.property(name: String): Property2 = getProperty(name)

/** Whether the entity type is a media entity type (its entities have a stream: isAbstractType). */
val EntityType.isMedia: Boolean get() = isAbstractType
val EntityType.hasStream: Boolean get() = isAbstractType

/** The type's name, for messages. */
val EntityType.typeLabel: String get() = name

fun EntitySet.getEntityType(): EdmTypeDescriptor = entityType

/** The set's entity set, for no set. */
val EntitySet.Companion.NONE: EntitySet get() = EntitySet.EMPTY

/** The set's path relative to the service ("Requisitions"). */
val EntitySet.resourcePath: String get() = odata.support.StringUtils.escapeName(name, false, false)
val EntitySet.path: String get() = resourcePath

/** Whether the set's entities have streams (media, or stream properties). */
val EntitySet.hasStreams: Boolean get() = entityType.isAbstractType || entityType.streamProperties.size() != 0

/** The set's timings (metrics). */
val EntitySet.timers: EntitySetMetrics get() = metrics

/** The set's navigation bindings, from which a navigated path's set is looked up. */
val EntitySet.metadata: EntitySetMap get() = navigationProperties

fun EntitySetMap.lookupEntitySet(path: String): EntitySet? = find(path)

/** The navigation property a path ends in (its property). */
val DataPath.navigation: Property2? get() = property

val GroupByTransform.groupingPaths: PropertyPathCollection get() = groupingPaths_

fun Entity.getEntityKey(): EntityKey = createKeyMap()

fun Entity.copyKeysFrom(keys: Entity?) {
    if (keys != null) copyKeysFrom(keys)
}

/** The context's OData version (documentSize). */
val DataContext.version: Int get() = documentSize

/** Readies the context for writing a request (setCompleted). */
fun DataContext.prepare() = setCompleted()

/** Whether the service takes [method] only tunnelled through POST (the capability's tunnelled methods). */
fun StringList.allowsMethod(method: String): Boolean = contains(method)
fun StringList.overridesMethod(method: String): Boolean = contains(method)

/** The container's annotation [name], if any. */
fun AnnotationMap.findAnnotation(name: String): Annotation2? = getAnnotation(name)

/** A service model has one entity container. */
val EntityContainer.count: Int get() = 1
val EntityContainer.primary: NonNullObjectList get() = NonNullObjectList(1).also { it.add(this) }

/** The property's type (type), as the online provider reads it. */
val Property2.dataType: EdmTypeDescriptor get() = type
