/*
 * Keeps entities in the inherited untyped list together with feed details and an element type,
 * reads items back with a type check, and makes deep copies in which each entity is copied with
 * copyEntity.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.CollectionTypes
import odata.support.StringUtils
import odata.support.WrappedList

/**
 * A list of entity values.
 */
class EntityCollection constructor (capacity: Int) : ValueCollection(capacity), Iterable<Entity> {

    companion object {
        @JvmField val EMPTY = EntityCollection(Int.MIN_VALUE)
    }

    @JvmField var serviceRoot: String? = null
    @JvmField var title: String? = null
    @JvmField var kind: String? = null
    @JvmField var count: Long? = null

    /**
     * Starts as DataTypes.SET_KIND until setElementType or setCollectionType replaces it;
     * getDataType returns this value.
     */
    @JvmField var elementType: EdmTypeDescriptor = DataTypes.SET_KIND

    @JvmField var options: EntityTables = EntityTables.DEFAULT

    /**
     * Appends the given entity to this collection.
     *
     * @param item The entity to be added.
     */
    fun add(item: Entity) {
        untypedList.add(item)
    }

    /**
     * A null slot also fails here, since null is not an Entity; getEntityOrNull is the variant
     * that lets null through.
     */
    fun getEntity(i: Int): Entity {
        val o = untypedList.get(i)
        if (o !is Entity) {
            throw StringUtils.castError(o, "com.sap.cloud.mobile.kotlin.odata.EntityValue")
        }
        return o
    }

    fun getEntityOrNull(i: Int): Entity? {
        val o = untypedList.get(i) ?: return null
        if (o !is Entity) {
            throw StringUtils.castError(o, "com.sap.cloud.mobile.kotlin.odata.EntityValue")
        }
        return o
    }

    fun setCollectionType(type: EdmTypeDescriptor)
    {
        // Stores whatever CollectionTypes.listOf derives from the type; setElementType stores the type unchanged.
        elementType = CollectionTypes.listOf(type)
    }

    fun setElementType(type: EdmTypeDescriptor)
    {
        elementType = type
    }

    override fun iterator(): Iterator<Entity> = WrappedList<Entity>(this).iterator()

    /**
     * Copies the elements into a separate ValueList first, then walks that list: null slots stay
     * null, each entity becomes its own copyEntity result, and any other value throws a cast
     * error.
     */
    override fun copy(): DataValue {
        val y0 = EntityCollection(size())
        // The copy keeps the same element type object.
        y0.setElementType(elementType)
        val snapshot: ValueCollection = ValueList(size())
        snapshot.untypedList.addAll(untypedList)
        val total = snapshot.size()
        for (i in 0 until total) {
            val o = snapshot.untypedList.get(i)
            val entity: Entity? = if (o == null) {
                null
            } else {
                if (o !is Entity) {
                    throw StringUtils.castError(o, "com.sap.cloud.mobile.kotlin.odata.EntityValue")
                }
                o
            }
            y0.untypedList.add(entity?.copyEntity())
        }
        return y0
    }

    override fun getDataType() = elementType
}
