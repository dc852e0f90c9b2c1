package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.S
import com.google.android.gms.internal.mlkit_vision_document_scanner.CollectionTypes
import com.sap.cloud.mobile.kotlin.odata.DataServiceException
import com.sap.cloud.mobile.kotlin.odata.QueryResultException
import odata.JsonWriter
import odata.support.StringUtils

/** The Query result class stores a result or an exception from a query execution. */
class QueryResult(
	/** The query which generated this result. */
	private val query: QueryBuilder,
	/** The primary result from the query. */
	private val result: DataValue?,
	/** Non-null if this query encountered an exception. */
	private val error: DataServiceException?
) {

	/** Creates a QueryResult with no error. */
	constructor(query: QueryBuilder, result: DataValue?) : this(query, result, null)

	/** A result that failed with a usage error, as the batch reports a missing query result. */
	constructor(query: QueryBuilder, result: DataValue?, error: com.sap.cloud.mobile.kotlin.odata.core.UsageException) :
		this(query, result, DataServiceException().also { it.message = error.message })

	/** The query (query), as the online provider reads it. */
	val _query_: QueryBuilder get() = query

	/** A result of a batch's query (the batch holds them as DataQuery; the app's are QueryBuilders). */
	constructor(query: DataQuery, result: DataValue?, error: DataServiceException?) : this(query as QueryBuilder, result, error)

	/**
	 * Returns the result value.
	 * @throws DataServiceException if this is an error result.
	 */
	fun getResult(): DataValue? {
		// Throw exceptions immediately.
		val error = this.error
		// Every accessor below goes through this method, so a stored error is rethrown from each
		// of them rather than returned as a value.
		if (error != null) {
			throw error
		}

		// Return the result.
		return result
	}

	/** The inline total count of the result list. */
	val inlineCount: Long
		get() {
			// Throws when the list carries no inline count; a null result gives a fresh empty list
			// with no count, so that case throws too.
			return (resultList.count ?: throw QueryResultException("getInlineCount: result list does not have an inline total count.")).toLong()
		}

	/**
	 * Gets the entity list from this query result.
	 * @throws QueryResultException if the result is not an entity, an entity list
	 *   or an entity stream.
	 */
	/** The result as an entity list (resultList). */
	fun getEntityList(): EntityCollection = resultList

	// The same results under the short names that the app's remote services call.
	fun e(): DataValue? = getResult()

	fun f(): EntityCollection = resultList

	fun h(): Entity = getRequiredEntity()

	fun g(): Long = inlineCount

	val resultList: EntityCollection
		get() {
			val result = getResult()

			// A null result is not an error here. Callers get an empty list typed by
			// resolveResultType() instead of null.
			if (result == null) {
				// No query result: return an empty list of the expected type.
				val list = EntityCollection(4)
				list.setElementType(resolveResultType())
				return list
			}

			fun entityWrap(entity: Entity): EntityCollection {
				// Wrap the entity in a list.
				val list = EntityCollection(1)
				list.setCollectionType(entity.entityType)
				list.add(entity)
				return list
			}

			fun entityStreamToList(
				value: DataValue?
			): EntityCollection {
				// The stream is read to the end and finished before returning, so it is completed
				// even though this method returns a list.
				if (value is DataValueBase) {
					// Assume the result is an entity list.
					val resultType = resolveResultType()
					val list = EntityCollection(4)
					list.setElementType(resultType)
					// Read through the remaining stream items.
					while (value.next()) {
					}
					// Flush cached values and complete the stream.
					value.finish()
					return list
				}
				val name = if (value == null) "null" else value.getDataType().name
				throw QueryResultException(
					message = "getEntityStream: result value (with type ${name}) is not an entity stream."
				)
			}

			// Collections and single entities are returned or wrapped directly. Only other
			// DataValueBase results go through the stream path. Anything else is rejected.
			return if (result is EntityCollection) {
				result
			} else if (result is Entity) {
				entityWrap(result)
			} else if (result is DataValueBase) {
				entityStreamToList(
					value = getResult()
				)
			} else {
				throw (QueryResultException("getEntityList: result value (with type ${result.getDataType().name}) is not an entity list."))
			}
		}

	/**
	 * Gets the entity from this query result, and throw an exception if the result
	 * is not an entity.
	 *
	 * @throws QueryResultException if the result value is null or not an entity.
	 */
	fun getRequiredEntity(): Entity {
		// Unlike resultList, a null result is an error here.
		val result: DataValue = getResult() ?: throw (QueryResultException("getRequiredEntity: result is null (use getOptionalEntity to permit the return of null values)."))
		if (result is Entity) {
			return result
		}
		val wrongType = result.getDataType()
		// A collection holding exactly one entity is accepted as that entity. Otherwise its size
		// goes into the message, for example " It is a list with 3 items."
		val extra = if (wrongType.isEntityList()) {
			// The caller was expecting a single entity but we got a list.
			val resultList = resultList
			val size = resultList.size()
			// If this collection contains exactly one entity then return it.
			if (size == 1) {
				return resultList.getEntity(0)
			}
			" It is a list with ${size} items."
		} else {
			""
		}
		throw ((QueryResultException("getRequiredEntity: result value (with type ${wrongType.name}) is not an entity value.${extra}")))
	}

	/**
	 * Resolves the list type of the query result: the return type of a method call
	 * if it is a list type, else the type of the query's entity set.
	 */
	fun resolveResultType(): EdmTypeDescriptor {
		// A method call decides the type even when its return type is not a list. It then falls
		// back to ENTITY_LIST, and the entity set is never consulted.
		val defaultType = DataTypes.SET_KIND
		val methodCall = query.methodCall
		if (methodCall != null) {
			val returnType = methodCall.method.getReturnType()
			if (returnType.isCollection()) {
				return returnType
			}
		} else {
			val entitySet = query.entitySet
			if (entitySet != null) {
				return CollectionTypes.of(51, entitySet.entityType)
			}
		}
		return defaultType
	}

	fun applyPropertyOptions() {
		val query = query
		val locator = query.resourceLocation
		val optionalQueryExpression = query.expression

		val result = result
		// Paths are only assigned when there is both a result and a locator.
		if (result == null || locator == null) {
			// No results or no resource location: nothing to do.
			return
		}

		// Convert the entity set and key to a DataPath in order to access the
		// full path.
		var locatorPath: DataPath? = locator.dataPath
		val entityContext = locator.entitySet
		val entityKey = locator.entityKey
		// An entity set on the locator takes precedence over the locator's own dataPath. The key
		// predicate is added only when a key is present.
		if (entityContext != null) {
			if (entityKey != null) {
				locatorPath = DataPath()
				locatorPath.entitySet = entityContext
				locatorPath.keyPredicate = entityKey
			} else {
				locatorPath = DataPath()
				locatorPath.entitySet = entityContext
			}
		}

		if (locatorPath == null) {
			// No known entity context: nothing to do.
			return
		}

		// Compute a path suffix using the query.
		var querySuffix: DataPath? = null
		if (optionalQueryExpression != null) {
			// Copy the root of the query expression.
			val fullQuery = optionalQueryExpression.root()
			// The suffix starts from the root of the query expression. Setting its parent makes
			// the combined path read as the locator path followed by the query path.
			querySuffix = fullQuery.copy() as DataPath

			// Use this as an extension to the locator path.
			querySuffix.parent = locatorPath
		}

		// With no query expression, results get the bare locator path.
		val path = querySuffix ?: locatorPath

		when (result) {
			is Entity -> {
				// An entity result: set its path and state flag from the path.
				result.path = path
				val last = result.path!!.segment
				if (last != null) {
					val queryFlag = last.isNavigation()
					// State flag 512 is set from the query flag of the path's last segment; with
					// no segment it is left untouched.
					result.setStateFlag(512, queryFlag)
				}
				result.linkNavigationKeys()
			}
			is EntityCollection -> {
				// An entity collection: each entity with a complete key gets a copy of
				// the common path with its own key.
				val size = result.size()
				var i = 0
				while (i < size) {
					val entity = result.getEntity(i)
					// Entities without a complete key get no path, because no key predicate can be
					// built for them.
					if (entity.hasCompleteKey()) {
						// Each entity needs its own path object, since each gets a different key
						// predicate.
						val entityPath = path.copy() as DataPath
						entityPath.keyPredicate = entity.createKeyMap()
						entity.path = entityPath
						val last = entity.path!!.segment
						if (last != null) {
							entity.setStateFlag(512, last.isNavigation())
						}
						entity.linkNavigationKeys()
					}
					i++
				}
			}
		}
	}

	/**
	 * defaultQuery is one shared instance. It is used for expand items that carry no nested query.
	 */
	companion object {
		/** Applies the query's select and expand options to a result (applyPropertyOptions). */
		fun postProcess(query: QueryBuilder, result: DataValue?) {
			QueryResult(query, result).applyPropertyOptions()
		}

		/** The default (Read) query. */
		val defaultQuery: QueryBuilder = QueryBuilder()

		/**
		 * Checks that an entity has the properties selected and expanded by a query,
		 * and applies nested expand queries to the expanded values.
		 * @param query Query containing select/expand options.
		 * @param entity Entity from query result.
		 */
		private fun applyExpand(
			query: DataQuery,
			entity: Entity
		) {
			fun checkPropertyPresent(
				property: Property2,
				entity: Entity,
				isSelectAll: Boolean
			) {
				// A missing property always ends in a QueryResultException after the load attempt.
				// isSelectAll only chooses which message is used.
				if (!entity.isPropertySet(property)) {
					loadIfNeeded(entity, property)
					val entityDescription = when {
						entity.hasCompleteKey() ->
						// We have a keyed entity: create a concise description of it.
							JsonWriter(
								JsonWriter.DEFAULT
							).run {
								documentSize = 400
								flags = 16
								S.b(entity, this)
							}.let { buffer ->
								"${buffer} "
							}
						else -> {
							""
						}
					}
					val entityName = entity.entityType.name
					// isSelectAll is true only when the query had no explicit select. That case
					// gets the longer message listing what the server did return.
					if (!isSelectAll) {
						// This is an error: the property was missing although it was selected.
						throw QueryResultException(
							message = "Result entity ${entityDescription}of type '${entityName}' is missing selected property " +
									"'${property.name}'. This probably indicates a server bug."
						)
					}

					// No explicit select was used: report which properties the server returned.
					val entityProperties = StringList(4).apply {
						val properties = entity.entityType.properties
						val last = properties.size() - 1
						for (i in 0..last) {
							val candidate = properties[i]
							// Find out which properties are present.
							if (entity.isPropertySet(candidate)) {
								add(candidate.name)
							}
						}
						// Sorted so the reported property list does not depend on the type's
						// property order.
						sort()
					}
					throw QueryResultException(
						message = StringUtils.concatTwo(
							first = StringUtils.concatLines(
								"Result entity ", entityDescription, "of type '", entityName, "' is missing property '",
								property.name,
								"'. This client application did not explicitly use selectAll(), selectKey() or select(...) to specify those properties that it requires. ",
								"The server is permitted to return a subset of properties in such cases. "
							),
							last = StringUtils.concatLines(
								"In this case, the server has returned [",
								entityProperties.join(separator = ", "), "]. ",
								"In order to prevent unpredictable behaviour, this client application should be modified to specify (using selectAll/selectKey/select) those properties that it requires. ",
								"Alternatively you can: ",
								"set the ServiceOptions.fixMissingNullValues property to true to add missing nullable non-collection typed properties to the result; ",
								"set the ServiceOptions.fixMissingEmptyLists property to true to add missing collection typed properties to the result; ",
								"set the ServiceOptions.checkResults property to false to disable this check."
							)
						)
					)
				}
			}


			val entityType = entity.entityType
			var hasExplicitSelect = false
			var hasNonNavigationSelect = false

			// Check the selectAll flag and/or select items.
			if (query.selectAll) {
				hasExplicitSelect = true
				val properties = entityType.properties
				val last = properties.size() - 1
				for (j in 0..last) {
					val property = properties[j]
					checkPropertyPresent(
						property = property,
						entity = entity,
						isSelectAll = false
					)
				}
			}
			val selectItems = query.selectItems
			val plainSelectItemList = selectItems ?: SelectItemCollection.EMPTY
			val last = plainSelectItemList.size() - 1
			for (j in 0..last) {
				val item = plainSelectItemList.getItem(j)
				val path = item.path
				// Only a one-segment select path names a property to check. Any other item counts
				// as a non-navigation select, which later stops recursion into expanded values.
				val selectedNavPeroperty = if (path.parent == null) {
					path.segment
				} else {
					null
				}
				if (selectedNavPeroperty != null) {
					checkPropertyPresent(
						property = selectedNavPeroperty,
						isSelectAll = false,
						entity = entity
					)
				} else {
					hasNonNavigationSelect = true
				}
				hasExplicitSelect = true
			}

			// Without any explicit select, every property must be present.
			if (!hasExplicitSelect) {
				val properties = entityType.properties
				val lastProperty = properties.size() - 1
				for (i in 0..lastProperty) {
					val property = properties[i]
					checkPropertyPresent(
						property = property,
						entity = entity,
						isSelectAll = true
					)
				}
			}

			// Apply the $expand options recursively.
			var expandItems = query.expandItems
			if (expandItems == null) {
				expandItems = ExpandItemList.EMPTY
			}
			var i = 0
			val last2 = expandItems.size() - 1
			while (i <= last2){
				val item = expandItems.getExpandItem(i)
				val path = item.path
				// Only top-level expand items (no parent) are checked and recursed into.
				val property = if (path.parent == null) {
					path.segment
				} else {
					null
				}
				if (property != null) {
					when {
						!entity.isPropertySet(property = property) -> {
							// We have an expanded property that is not present.
							loadIfNeeded(entity, property)
							val entityDescription = when {
								entity.hasCompleteKey() -> {
									// We have a keyed entity: create a concise description of it.
									JsonWriter(
										JsonWriter.DEFAULT
									).run {
										documentSize = 400
										flags = 16
										S.b(entity, this)
									}.let { buffer ->
										"${buffer} "
									}
								}
								else -> {
									""
								}
							}
							val entityName = entity.entityType.name

							// This is an error: the property was missing although it was expanded.
							throw QueryResultException(
								message = "Result entity ${entityDescription}of type '${entityName}' is missing expanded property " +
										"'${property.name}'. This probably indicates a server bug."
							)
						}
						// The expanded property is present: if no non-navigation select was specified recurse.
						!hasNonNavigationSelect -> {
							applyQuery(
								query = item.query ?: defaultQuery,
								targetResult = entity.getValue(property)
							)
						}
					}
				}
				i++
			}
		}


		/**
		 * @param query The query object.
		 * @param targetResult An entity or a collection of entities. Other values
		 *   are not modified.
		 */
		private fun applyQuery(query: DataQuery, targetResult: DataValue?) {
			// Null and non-entity values are left unchanged.
			when (targetResult) {
				is Entity -> {
					applyExpand(query = query, entity = targetResult)
				}
				is EntityCollection -> {
					val size = targetResult.size()
					for (i in 0 until size) {
						// Skip any empty list entries.
						val entity = targetResult.getEntityOrNull(i)
						// Null entries in the collection are skipped, not reported.
						if (entity != null) {
							applyExpand(query = query, entity = entity)
						}
					}
				}
			}
		}

		private fun loadIfNeeded(
			parent: Entity,
			property: Property2
		) : Boolean {
			// The CSDL reader loads every property with its type, so there is nothing left to load. The
			// method always returns false.
			return false
		}
	}
}
