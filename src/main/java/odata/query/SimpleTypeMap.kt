/*
 * Maps names to SimpleType entries in an UntypedMap, which getItems exposes. getSimpleType returns
 * null for an absent key and throws a cast error for an entry of any other type.
 */
package odata.query

import odata.support.StringUtils
import odata.support.UntypedMap

class SimpleTypeMap : DataCollection {
    override fun getItems():UntypedMap
    {
        return this.types;
    }

    companion object{
       private val EMPTY:SimpleTypeMap = SimpleTypeMap(Int.MIN_VALUE)
    }

    var types : UntypedMap = UntypedMap.EMPTY;
    /**
     * Int.MIN_VALUE keeps the shared UntypedMap.EMPTY instead of allocating a map, and EMPTY is
     * built this way. The no-argument constructor passes 16.
     */
    constructor (size:Int):super(){
        if(size != Int.MIN_VALUE){
            types = UntypedMap(size)
        }
    }
    constructor():this (16){

    }

    fun getSimpleType(key:String):SimpleType?{
        var t:SimpleType?= null

        var k = types.get(key)
        if(k != null){
            if(k !is SimpleType)
                throw StringUtils.castError((k),"com.sap.cloud.mobile.kotlin.odata.SimpleType")
            t = k

        }
        return t
    }

    /**
     * Copies the map's values into a new SimpleTypeList presized to size().
     */
    fun newTypeSnapshot():SimpleTypeList{
        val s = SimpleTypeList(size());
        val y = s.untypedList
        types.addValuesTo(y);
        return s;
    }
}
