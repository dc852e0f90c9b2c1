package odata.query

import app.validation.FacetSet
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.TypeDefinitions

class SimpleType : EdmTypeDescriptor() {

  /** True if the type resolves to a defined enum type. */
  var customized:Boolean = false

  /** The alias of the type. */
  var alias:String? = null

  /** The type name within the containing document. */
  var typeName:String? = null

  /** The annotations defined for the type. */
  @JvmField var annotations:AnnotationMap? = null

  /** The facets associated with $self. */
  var facets : FacetSet? = null

  /** The enum type $self is based on, if any. */
  var baseEnum:EnumType? = null


  override fun getCode(): Int {
    // The code always comes from the base type, so a simple type reports the same code as its
    // base.
    return getBaseType().getCode()
  }

  /** The type name within the containing document. */
  override fun getName():String?
  {
    return typeName;
  }

  override fun hasBaseType():Boolean {
    return true
  }

  override fun isTypeDefinition(): Boolean = true

  override fun isStructured():Boolean
  {
    // This is structured only after checkCustomized has found a defined enum.
    return customized;
  }

  /** Marks $self as customized if it resolves to a defined enum type. */
  fun checkCustomized()
  {
    // The identity comparison treats only the EnumType.UNDEFINED instance as "no enum". customized
    // is never reset to false here.
    if (TypeDefinitions.enumBase(this) !== EnumType.UNDEFINED)
    {
      customized = true
    }
  }

  /** The annotations defined for the type, created on first use. */
  fun getAnnotations():AnnotationMap
  {
    // The map is created on the first call and stored, so later calls return the stored map.
    val a = synchronized(this)
    {
      annotations
    }

    if (a == null)
    {
      val m = AnnotationMap()
      return synchronized(this)
      {
        annotations ?: m.also { annotations = it }
      }
    }

    return a
  }

  /** Returns a JSON representation of $self. */
  override fun toString(): String
  {
    val q = JsonObjectBuilder()
    val a = q.buffer
    a.put(StringValues.of("SimpleType"), "@type")
    a.put(StringValues.ofNullable(typeName), "name")
    return q.toString()
  }

  companion object {
    init {
      val result = EnumType()
      result.defaultName = "undefined"
      result.memberMap_ = PrimitiveValueMap.EMPTY
      result.memberList_ = EnumValueCollection.EMPTY
      result.isOpen = false
      result.name = "undefined"
      result.baseType = EdmTypeDescriptor.UNKNOWN
    }
  }
}
