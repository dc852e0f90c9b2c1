/*
 * Creates an entity and then, through ServiceModel.createEntity, each child reached by a set
 * navigation property, using two entity state flags to refuse duplicates and cycles. An entity
 * with no set is first given one from the model's lookup sets, and children without a set take the
 * navigation target set. The in-progress flag is set before this work and cleared in finally.
 * Afterwards the created flag is set, and resetEntityChain clears it again across the entity's
 * navigation tree.
 */
package odata.model

import com.google.android.gms.internal.mlkit_vision_document_scanner.UsageErrors
import odata.query.Entity
import odata.query.EntitySet
import odata.query.StringList
import odata.support.StringUtils

class EntityCreateAction(val context: ServiceModel, val entity: Entity) : () -> Unit {
  override operator fun invoke() {
    // 2097152: entity already created within the current chain
    if (entity.hasStateFlag(2097152)) {
      // When the key is incomplete, the message shows a quoted placeholder instead of a key map.
      var key = "\"missing key\""
      if (entity.hasCompleteKey()) {
        key = entity.createKeyMap().toString()
      }
      val message = "Entity with key " + key + " in entity set " + entity.setKind.name +
        " is contained in the entity chain multiple times. The entity can't be created multiple times. Once the entity gets created, it can be bound to other entities by using EntityValue's bindEntity method."
      throw UsageErrors.of(message)
    }

    // 1048576: entity creation in progress
    if (entity.hasStateFlag(1048576)) {
      var key = "\"missing key\""
      if (entity.hasCompleteKey()) {
        key = entity.createKeyMap().toString()
      }
      val message = "Entity contains circular dependency. Parent and child entities are set mutually. The parent entity should not be set as child for entity with key " +
        key + " in entity set " + entity.setKind.name + "."
      throw UsageErrors.of(message)
    }

    entity.setStateFlag(1048576, true)

    try {
      var entitySet = entity.setKind
      val entityType = entity.entityType
      // Resolution tries "draft:" plus the type name for draft entities, then the plain type name,
      // and writes the found set back to the entity.
      if (entitySet === EntitySet.EMPTY) {
        val lookupSets = context.lookupSets

        var resolvedSet: EntitySet? = null
        if (entity.isDraftEntity) {
          resolvedSet = lookupSets.get("draft:" + entityType.name)
        }

        if (resolvedSet == null) {
          resolvedSet = lookupSets.get(entityType.name)
        }

        if (resolvedSet == null) {
          val sets = context.entitySets

          // Sets of this type are counted only to choose the message: zero gives the no-set error,
          // and any other count gives the error asking for the set to be specified.
          var validSetCount = 0
          for (set in sets.valueList()) {
            if (set.entityType === entityType) {
              ++validSetCount
            }
          }

          // sorted set names for the error log
          val setNames = StringList(sets.size())
          sets.entries.addKeysTo(setNames.untypedList)
          setNames.sort()
          val errorMessage = "Cannot resolve entity set for entity of type " + entityType.name +
            "\nentitySets = " + StringUtils.describeList(setNames)
          val lookupNames = StringList(lookupSets.size())
          lookupSets.entries.addKeysTo(lookupNames.untypedList)
          lookupNames.sort()
          StringUtils.logMessage("ERROR", errorMessage + "\nlookupSets = " + StringUtils.describeList(lookupNames), null, false)

          if (validSetCount == 0) {
            throw UsageErrors.of("Entity of type " + entityType.name + " has no associated entity set. Thus it cannot be created.")
          }

          throw UsageErrors.of(
            "Entity of type " + entityType.name +
              " has multiple assoicated entity sets. Specify the entity set which you would like to create the entity in. You can specify the entity set by calling .inSet(...) on the entity."
          )
        }

        entitySet = resolvedSet
        entity.setKind = resolvedSet
      }

      val properties = entityType.propertyList
      for (p_i in 0 until properties.size()) {
        val property = properties.getProperty(p_i)
        if (entity.isPropertySet(property)) {
          // A null lookup means the property is not a navigation property of this set, so it is
          // skipped.
          val eset = entitySet.navigationProperties.get(property.name)
          if (eset != null) {
            if (property.type.isCollection()) {
              val childEntities = property.resolveCollection(entity)
              for (i in 0 until childEntities.size()) {
                val childEntity = childEntities.getEntity(i)
                // A child that already has a set keeps it.
                if (childEntity.setKind === EntitySet.EMPTY) {
                  childEntity.setKind = eset
                }

                // The recursion goes through createEntity, so each child is locked and checked for
                // duplicates and cycles on its own.
                context.createEntity(childEntity)
              }
            } else if (entity.isPropertySet(property)) {
              val childEntity = property.resolveEntity(entity)
              if (childEntity != null) {
                if (childEntity.setKind === EntitySet.EMPTY) {
                  childEntity.setKind = eset
                }

                context.createEntity(childEntity)
              }
            }
          }
        }
      }
    } finally {
      // Cleared on every way out, so a failed creation can be retried.
      entity.setStateFlag(1048576, false)
    }

    entity.setStateFlag(2097152, true)
    ServiceModel.resetEntityChain(entity)
  }
}
