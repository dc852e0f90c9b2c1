package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import odata.support.ByteCharBuffer

class DataMethod{
    /** The qualified name of the method. */
    @JvmField var qualifiedName:String = ""

    /** The name of the method (i.e., the value of the Name xml attribute). */
    var name:String = ""

    /** The namespace of the method. */
    var namespace:String = ""

    /** A text string assigned as an alias for the namespace. */
    @JvmField var alias: String = ""

    var bindingName:String? = null

    var entitySet:EntitySet? = null

    @JvmField var signature:String? = null

    val overloads: DataMethodMap = DataMethodMap()

    /** The annotations defined for $self, created on first use. */
    @JvmField var annotations:AnnotationMap? = null

    var index:Int = 0

    /** The return type of $self. */
    lateinit var returnType_: EdmTypeDescriptor

    /** The method parameters of $self as a list. */
    lateinit var parameters_: ParameterList2

    /**
     * This map is separate from annotations. getAnnotations never returns it.
     */
    val annotationMap: AnnotationMap = AnnotationMap()

    var hasStream: Boolean = false

    var bound: Boolean = false

    var unsafe: Boolean = false

    var functionOnly: Boolean = false

    val iterators: MapIterator = MapIterator()

    var arity:Int = 0

    var composable:Boolean = false

    /**
     * Returns the annotations defined for $self.
     * @return: The value of the annotations variable.
     */
    fun getAnnotations():AnnotationMap {
        // The map is created on the first call and stored, so later calls return the stored map.
        return synchronized(this) {
            annotations ?: AnnotationMap().also { annotations = it }
        }
    }


    /**
     * Returns the qualified name of $self.
     */
    fun getQualifiedName():String {
        return qualifiedName
    }



    /**
     * Returns the method parameters of $self as a list.
     */
    fun getParameters():ParameterList2 {
        // This throws UninitializedPropertyAccessException if parameters_ was never assigned.
        // getSignature depends on it as well.
        return parameters_
    }


    /**
     * Returns the return type of $self.
     */
    /** The return type (getReturnType), in the other forms the online provider uses. */
    @get:JvmName("returnTypeValue")
    val returnType: EdmTypeDescriptor get() = getReturnType()
    fun returnType(): EdmTypeDescriptor = getReturnType()

    /** The timings the online provider records for calls of this method. */
    val metrics: EntitySetMetrics = EntitySetMetrics()

    fun getReturnType():EdmTypeDescriptor {
        // This throws UninitializedPropertyAccessException if returnType_ was never assigned.
        return returnType_
    }

    /**
     * Returns the parameter signature of $self, e.g. "(a:Edm.Int32,b:Edm.String?)".
     */
    fun getSignature():String {
        val t = ByteCharBuffer(1, 0.toByte())
        var i2 = this.getParameters()

        t.appendChar('(')
        var w = i2.size()
        // The separator is empty before the first parameter and "," afterwards, so there is no
        // leading or trailing comma. No parameters gives "()".
        var s = ""
        for (i in 0..w - 1) {
            var h = i2.getParameter(i)
            t.appendString(s)
            t.appendString(h.name)
            t.appendString(":")
            // A nullable collection is written as its item type name plus "?*", e.g.
            // "b:Edm.String?*". A non-nullable collection uses the collection type's own name with
            // no suffix.
            if (h.type.isCollection() && h.nullable) {
                t.appendString(h.type.getItemType().getName())
                t.appendString("?*")
            } else {
                t.appendString(h.type.getName())
                if (h.nullable) {
                    t.appendString("?")
                }
            }
            s = ","
        }
        t.appendChar(')')
        return t.toString()
    }

    /**
     * Returns a text string assigned as an alias for the namespace.
     */
    fun getAlias():String {
        return this.alias;
    }

    fun isFunctionOnly():Boolean {
        return functionOnly
    }

    fun isBound():Boolean {
        return bound;
    }

    fun isComposable():Boolean {
        return composable;
    }

    /** Returns a JSON representation of $self. */
    override public fun toString():String
    {
        val q = JsonObjectBuilder()
        val a = q.buffer
        a.put(StringValues.of("DataMethod"), "@type")
        a.put(StringValues.of(this.name), "name")
        return q.toString()
    }
}
