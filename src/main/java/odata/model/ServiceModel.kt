/*
 * Holds a service's metadata as named maps and lists filled by other code, and answers name
 * lookups from them, throwing UndefinedException with the name when nothing matches. Entity sets
 * and the Cart singleton are looked up in the main map first and in the lookup map second.
 * createEntity runs EntityCreateAction under the entity's lock, and that action calls back into
 * createEntity for each child, so when locking is on, a parent's lock is held while its children
 * are created. validateFields passes every map, plus the collections inside schemas, methods,
 * types and sets, to j. The companion holds a vocabulary alias table and the flag reset used after
 * creation.
 */
package odata.model

import com.google.android.gms.internal.mlkit_vision_document_scanner.j
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import odata.query.AnnotationMap
import odata.query.ComplexPropertyMap
import odata.query.ComplexType
import odata.query.DataMethod
import odata.query.DataMethodMap
import odata.query.DataSchema
import odata.query.DataSchemaCollection
import odata.query.DataSchemaMap
import odata.query.DataTypeMap
import odata.query.Entity
import odata.query.EntityContainer
import odata.query.EntitySet
import odata.query.EntitySetMap
import odata.query.EntityType
import odata.query.EnumType
import odata.query.StructuredType
import odata.query.EntityTypeMap
import odata.query.EnumTypeMap
import odata.query.QueryParameters
import odata.query.NonNullObjectList
import odata.query.PropertyMap
import odata.query.SimpleTypeMap
import odata.query.StringList
import odata.support.StringUtils

class ServiceModel {
  constructor() {}

  @JvmField var root: EntitySetMap? = null
  @JvmField var name: String? = null
  @JvmField var flags: Int = 0
  @JvmField var schema: DataSchema? = null
  @JvmField var serviceInfo: Any? = null
  @JvmField var version: Int = 400
  /** The version of the service's metadata document (not the protocol version above). */
  @JvmField var metadataVersion: String? = null
  @JvmField var prefix = ""
  @JvmField val referenceAliases = QueryParameters()
  @JvmField val references = StringList(4)
  @JvmField val schemaList = DataSchemaCollection(4)
  @JvmField val schemas = DataSchemaMap(16)
  @JvmField val functionImports = DataMethodMap()
  @JvmField val dataTypes = DataTypeMap()
  @JvmField val simpleTypes = SimpleTypeMap()
  @JvmField val enumTypes = EnumTypeMap()
  @JvmField val complexTypes = ComplexPropertyMap()
  @JvmField val entityTypes = EntityTypeMap()
  @JvmField val entitySets = EntitySetMap()
  @JvmField val singletons = EntitySetMap()
  @JvmField val terms = SimpleTypeMap()
  @JvmField val typeRefs = DataTypeMap(16)
  @JvmField val entityContainer = EntityContainer()
  @JvmField val vocabularies = QueryParameters()
  @JvmField val functions = DataMethodMap()
  /**
   * EntityCreateAction reads this map with the type name, or "draft:" plus the type name for draft
   * entities, and getEntitySet falls back to it.
   */
  @JvmField val lookupSets = EntitySetMap()
  @JvmField val lookupSingletons = EntitySetMap()
  @JvmField val navigationProperties = PropertyMap(16)
  @JvmField val boundOperations = DataMethodMap(16)
  @JvmField val csdlOwners = NonNullObjectList(4)

  /**
   * Runs synchronized on the model. Each stored item must be a CsdlOwner or castError is thrown,
   * and a provider already stored by reference is not added again. A null provider never matches,
   * so each call with null appends another owner.
   */
  fun registerCsdlOwner(provider: Any?) {
    synchronized(this) {
      val owners = this.csdlOwners
      for (index in 0 until owners.size()) {
        val item = owners.untypedList.get(index)
        if (item !is CsdlOwner) {
          throw StringUtils.castError(item, "com.sap.cloud.mobile.kotlin.odata.csdl.CsdlOwner")
        }
        val existing = item.a
        if (existing != null && existing === provider) {
          return
        }
      }

      val owner = CsdlOwner()
      owner.a = provider
      this.csdlOwners.untypedList.add(owner)
    }
  }

  /**
   * Puts an entity that is in no entity set yet into the one entity set of its type (an entity type
   * with several sets needs its set given).
   */
  fun resolveEntitySet(entity: Entity) {
    // Returns at once on finding a second set of the same type, so several matches, like none,
    // leave the entity without a set. Example: one set of type T assigns it, while two sets of T
    // assign nothing.
    if (entity.setKind !== EntitySet.EMPTY) return
    var found: EntitySet? = null
    for (set in entitySets.valueList()) {
      if (set.entityType === entity.entityType) {
        if (found != null) return
        found = set
      }
    }
    if (found != null) entity.setKind = found
  }

  /**
   * Locking is skipped when entity.locking is false, and the unlock in finally runs even if the
   * action throws.
   */
  fun createEntity(entity: Entity) {
    val n = EntityCreateAction(this, entity)
    val t = entity.lock
    if (entity.locking) {
      t.lock()
    }

    try {
      n.invoke()
    } finally {
      if (entity.locking) {
        t.unlock()
      }
    }
  }

  fun getComplexType(name: String?): ComplexType {
    // A null name is shown as null in the message.
    val entry = this.complexTypes.getComplex(name ?: "")
    if (entry != null) {
      return entry
    }
    val base: ExceptionBase = UndefinedException()
    base.message = "Undefined complex type: " + name + "."
    throw base
  }

  fun getDataMethod(name: String): DataMethod {
    val method = this.functions.getDataMethod(name)
    if (method != null) {
      return method
    }
    // Only functions is searched here, not functionImports.
    val base: ExceptionBase = UndefinedException()
    base.message = "Undefined data method: " + name + "."
    throw base
  }

  fun getEntityContainer(): EntityContainer {
    return this.entityContainer
  }

  fun getEntitySet(name: String): EntitySet {
    // entitySets is checked before lookupSets, so a name found in both returns the entitySets
    // entry.
    var set: EntitySet? = this.entitySets.get(name)
    if (set == null) {
      set = this.lookupSets.get(name)
    }

    if (set != null) {
      return set
    }
    val base: ExceptionBase = UndefinedException()
    base.message = "Undefined entity set: " + name + "."
    throw base
  }

  fun getEntityType(name: String?): EntityType {
    // The name may be null; it is passed to getEntityType unchanged and shown as null in the
    // message.
    val entry = this.entityTypes.getEntityType(name)
    if (entry != null) {
      return entry
    }
    val base: ExceptionBase = UndefinedException()
    base.message = "Undefined entity type: " + name + "."
    throw base
  }

  fun getFunctions(): DataMethodMap {
    return this.functions
  }

  fun getCartSingleton(): EntitySet {
    // Uses the same two-map order as getEntitySet, with the fixed name Cart and the singleton
    // maps.
    var set: EntitySet? = this.singletons.get("Cart")
    if (set == null) {
      set = this.lookupSingletons.get("Cart")
    }

    if (set != null) {
      return set
    }
    val base: ExceptionBase = UndefinedException()
    base.message = "Undefined singleton: " + "Cart" + "."
    throw base
  }

  /**
   * Collections are visited in a fixed order: the model's own maps; then each schema's type,
   * method, term, container and annotation maps; then the annotations and member lists of function
   * imports, complex and entity types, and enum types; and last the annotations of entity sets and
   * singletons.
   */
  fun validateFields() {
    j.g(referenceAliases)
    j.f(references)
    j.f(schemaList)
    j.g(schemas)
    j.g(functionImports)
    j.g(dataTypes)
    j.g(simpleTypes)
    j.g(enumTypes)
    j.g(complexTypes)
    j.g(entityTypes)
    j.g(entitySets)
    j.g(singletons)
    j.g(terms)
    j.g(typeRefs)
    // The container's set map may be null, and is then skipped.
    entityContainer.entitySets?.let { j.g(it) }
    j.g(vocabularies)
    j.g(functions)
    j.g(lookupSets)
    j.g(lookupSingletons)

    for (schema in schemas.items.map.values) {
      // Every schema value must be a DataSchema; any other type makes the cast throw
      // ClassCastException.
      schema as DataSchema
      j.g(schema.dataTypes)
      j.g(schema.simpleTypes)
      j.g(schema.enumTypes)
      j.g(schema.complexTypes)
      j.g(schema.entityTypes)
      j.g(schema.dataMethods)
      j.g(schema.terms)
      j.g(schema.entityContainers)
      j.g(schema.getAnnotations())
    }

    for (method in functionImports.items.map.values) {
      method as DataMethod
      visitAnnotations(method.getAnnotations())
      j.f(method.getParameters())
    }

    // Complex types and entity types are walked together as StructuredType.
    for (type in complexTypes.items.map.values + entityTypes.items.map.values) {
      type as StructuredType
      visitAnnotations(type.annotations)
      j.f(type.propertyList)
    }

    for (type in enumTypes.items.map.values) {
      type as EnumType
      visitAnnotations(type.getAnnotations())
      j.f(type.memberList_)
      j.g(type.memberMap_)
    }

    // Singletons are visited the same way as entity sets.
    for (set in entitySets.valueList() + singletons.valueList()) {
      visitAnnotations(set.getLazyMap())
    }
  }

  companion object {
    @JvmField
    val VOCABULARY_ALIASES: QueryParameters

    init {
      // The capacity of 33 matches the 33 namespace-to-alias entries below.
      val aliases = QueryParameters(33)
      aliases.put("Org.OData.Aggregation.V1", "Aggregation")
      aliases.put("Org.OData.Authorization.V1", "Authorization")
      aliases.put("Org.OData.Capabilities.V1", "Capabilities")
      aliases.put("Org.OData.Core.V1", "Core")
      aliases.put("Org.OData.JSON.V1", "JSON")
      aliases.put("Org.OData.Measures.V1", "Measures")
      aliases.put("Org.OData.Repeatability.V1", "Repeatability")
      aliases.put("Org.OData.Temporal.V1", "Temporal")
      aliases.put("Org.OData.Validation.V1", "Validation")
      aliases.put("com.sap.cloud.server.odata.abap.v1", "ABAP")
      aliases.put("com.sap.cloud.server.odata.cache.v1", "Cache")
      aliases.put("com.sap.cloud.server.odata.cds.v1", "CDS")
      aliases.put("com.sap.cloud.server.odata.http.v1", "HTTP")
      aliases.put("com.sap.cloud.server.odata.jco.v1", "JCO")
      aliases.put("com.sap.cloud.server.odata.openapi.v1", "OpenAPI")
      aliases.put("com.sap.cloud.server.odata.proxy.v1", "Proxy")
      aliases.put("com.sap.cloud.server.odata.security.v1", "Security")
      aliases.put("com.sap.cloud.server.odata.sql.v1", "SQL")
      aliases.put("com.sap.vocabularies.Analytics.v1", "Analytics")
      aliases.put("com.sap.vocabularies.CodeList.v1", "CodeList")
      aliases.put("com.sap.vocabularies.Common.v1", "Common")
      aliases.put("com.sap.vocabularies.Communication.v1", "Communication")
      aliases.put("com.sap.vocabularies.DataIntegration.v1", "DataIntegration")
      aliases.put("com.sap.vocabularies.DirectEdit.v1", "DirectEdit")
      aliases.put("com.sap.vocabularies.Graph.v1", "Graph")
      aliases.put("com.sap.vocabularies.HTML5.v1", "HTML5")
      aliases.put("com.sap.vocabularies.Hierarchy.v1", "Hierarchy")
      aliases.put("com.sap.vocabularies.ODM.v1", "ODM")
      aliases.put("com.sap.vocabularies.Offline.v1", "Offline")
      aliases.put("com.sap.vocabularies.PDF.v1", "PDF")
      aliases.put("com.sap.vocabularies.PersonalData.v1", "PersonalData")
      aliases.put("com.sap.vocabularies.Session.v1", "Session")
      aliases.put("com.sap.vocabularies.UI.v1", "UI")
      VOCABULARY_ALIASES = aliases
    }

    // Clears the "created in chain" flag (2097152) on the entity and on all navigation children reached through it.
    @JvmStatic
    fun resetEntityChain(entity: Entity) {
      // The flag is cleared before descending, so a cycle that reaches this entity again finds it
      // clear and stops, and subtrees already cleared are not walked.
      if (entity.hasStateFlag(2097152)) {
        entity.setStateFlag(2097152, false)
        val entitySet = entity.setKind
        val properties = entity.entityType.propertyList
        for (index in 0 until properties.size()) {
          val property = properties.getProperty(index)
          // Only properties that are set and that name a navigation property of the entity's own
          // set are followed.
          if (entity.isPropertySet(property) && entitySet.navigationProperties.get(property.name) != null) {
            if (property.type.isCollection()) {
              // Each child in a collection is reset; a single child is reset only when it is
              // non-null.
              val children = property.resolveCollection(entity)
              for (childIndex in 0 until children.size()) {
                resetEntityChain(children.getEntity(childIndex))
              }
            } else if (entity.isPropertySet(property)) {
              val child = property.resolveEntity(entity)
              if (child != null) {
                resetEntityChain(child)
              }
            }
          }
        }
      }
    }

    @JvmStatic
    fun visitAnnotations(annotations: AnnotationMap) {
      j.g(annotations)
    }
  }
}
