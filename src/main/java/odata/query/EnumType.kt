package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.S3
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import odata.support.StringUtils

class EnumType : EdmTypeDescriptor(){

  /** The collection of members defined for $self. */
  lateinit var memberList_:EnumValueCollection

  /** The members of $self keyed by name. */
  lateinit var memberMap_: PrimitiveValueMap

  /** True if members are looked up by value through [values]. */
  var isFlagEnum:Boolean = false;

  /** The member value stored at index zero of [values]. */
  var minValue:Int = 0

  /** The largest member value covered by [values]. */
  var maxValue:Int = 0

  /** The members indexed by their value minus [minValue]. */
  var values:DataValueCollection = DataValueCollection.EMPTY

  var defaultName: String = ""

  /** The name of the enum type that is reported to a caller. */
  @JvmField var name = "";

  /** The annotations defined for $self. */
  @JvmField var annotations:AnnotationMap? = null

  /**  A Boolean value corresponding to the allowsFlags of $self. */
  var allowsFlags:Boolean = false;

  /**  Indicates if the enum type is open or closed. */
  var isOpen:Boolean = false;

  init {
    code = 45
  }

  override fun getCode(): Int {
    return 45
  }

  /** The name of the enum type that is reported to a caller. */
  override fun getName():String{
    return name
  }

  override fun hasBaseType():Boolean {
    return true
  }

  /** Parses the specified input string as a member of $self using appropriate OData conventions. */
  fun findMember(name:String):EnumValue? {

    var m:EnumValue? = null

    // Lookup order is name map, then member-list scan, then comma-separated names (open types
    // only), then numeric text.
    val t = getMemberMap().getItems().get(name)
    if (t != null)
    {
      if (t !is EnumValue)
        throw StringUtils.castError(t, "com.sap.cloud.mobile.kotlin.odata.EnumValue")
      m = t;
    }

    /**  look up the name in the list of known Enum values */
    if (m == null)
    {
      val y = getMembers();

        val r: Int = y.size();
        var i:Int = 0;
      while (i < r)
      {
        val n = y.getEnumValue(i);
        val b = n.name
        // The match is exact and case-sensitive. The length check rejects most mismatches before
        // comparing.
        if (b.length == name.length && b.compareTo(name) == 0)
          return n
        i++;
      }
    }

    if (m == null)
    {
      val open = this.isOpen
      if (open)
      {
        /**  if it contains a comma, it needs further evaluation */
        if (name.indexOf(",", if (name.length > 0) 0 else name.length) != -1)
        {
          /**  split out comma separated enums in to one individual value */
          val l = S3.b(name, ",");
          val s = l.size()
          var l_1 = 0L
          var i_1=0
          while(i_1<s)
          {
            val n = l.get(i_1);
            var ml = findMember(n)
            if (ml == null)
              return null

            l_1 = l_1 or ml.value
            i_1++
          }
          // the combined value of all members found is looked up as a single value
           return findMemberByValue(l_1);
        }
      }
      // For an int within minValue..maxValue, the table is tried first. With minValue 2, "3" reads
      // values[1]. Otherwise the members are scanned by value.
      if (StringUtils.toIntOrNull(name) != null)
      {
        val number = StringUtils.toIntOrNull(name)!!
        val intValue = number.toInt()
        if (intValue >= minValue && intValue <= maxValue)
        {
          val x = values.getOrNull(intValue - minValue)
          if (x != null)
          {
            if (x !is EnumValue)
              throw StringUtils.castError(x, "com.sap.cloud.mobile.kotlin.odata.EnumValue")
            return x
          }
        }
        return findMemberByValue(intValue.toLong())
      }
      // Numbers outside the Int range are still resolved by value as a Long.
      if (StringUtils.toLongOrNull(name) != null)
      {
        val number = StringUtils.toLongOrNull(name)!!
        return findMemberByValue(number.toLong())
      }
      // An unknown non-numeric name gives null even for open types, unless it contains a comma.
      return null
    }
    return m
  }

  /** The annotations defined for $self, created on first use. */
  fun getAnnotations():AnnotationMap{

    val a = synchronized(this) {
      this.annotations
    }
    if (a == null)
    {
      val m = AnnotationMap();
      return synchronized(this) {
        if (this.annotations == null)
          this.annotations = m
        this.annotations!!
      }
    }
    return a
  }

  /** Returns the collection of members defined for $self. */
  fun getMembers():EnumValueCollection{
    return memberList_
  }


  /** Returns the members of $self keyed by name. */
  fun getMemberMap(): PrimitiveValueMap {
    return memberMap_
  }

  /** Returns the member of $self with the given value. */
  fun getMember(i:Int):EnumValue{

      // The table shortcut applies only when isFlagEnum is true. An out-of-range value or empty
      // slot falls through to the linear scan.
      if(isFlagEnum) {
        run checkFlagsEnum@ {
          if (i < minValue || i > maxValue)
            return@checkFlagsEnum
          val p = values.getOrNull(i - minValue)
          if (p != null) {
            if (p !is EnumValue)
              throw StringUtils.castError(p, "com.sap.cloud.mobile.kotlin.odata.EnumValue")
            return p
          }
        }
      }


      val j = i.toLong()
      val m = getMembers();
    var w = m.size()

      // The scan returns the first member with that value, so duplicate values resolve to the
      // earliest member.
      run loop@ {
          for (index in 0..w-1) {
          val p = m.getEnumValue(index)
          if (p.value == j) {
            return p
          }
        }
      }

      // Open enums never fail here. Each call builds a new EnumValue named by the decimal value.
      if(isOpen){
        /**  manufacture an EnumValue object to represent the open type. */
        val c = j.toString()
        val n = EnumValue(j, c, this)
        return n
      }

      /**  if we fall out of the logic above, the number is outside of the valid range. */
      val u = StringUtils.concatAll(StringUtils.concat("No member with value '", j.toString()),
          "' was found in enum type '", this.name, "'.")
      // Closed enums throw UndefinedException with a message naming the value and the type.
      val base: ExceptionBase = UndefinedException()
      base.message = u
      throw base
    }

  /** Returns the member of $self with the given value, or null if there is none. */
  fun findMemberByValue(v:Long):EnumValue?{
    /**  look through the current list of enums. */
    val m = getMembers();
    var i:Int = 0;
    val w = m.size()
    run loop@ {
      while (i < w)
      {
        val y = m.getEnumValue(i);
        if (y.value == v)
        {
          return y;
        }
        i++;
      }
    }

    // An open type builds a member named by the decimal value. A closed type returns null instead
    // of throwing, unlike getMember.
    if (this.isOpen)
    {
      /**  manufacture an EnumValue object to represent the open type. */
      val name = v.toString();

      return EnumValue(v, name, this);
    }
    return null
  }

  /** Returns a JSON representation of $self. */
  override fun toString(): String
  {
    val q = JsonObjectBuilder()
    val a = q.buffer
    a.put(StringValues.of("EnumType"), "@type")
    a.put(StringValues.of(name), "name")
    return q.toString()
  }

  companion object{
    /** The undefined enum type. */
    val UNDEFINED: EnumType = run hierarchyDecl@ {
        val e = EdmTypeDescriptor.UNKNOWN
        val result = EnumType()
        result.defaultName = "undefined"
        result.memberMap_ = PrimitiveValueMap.EMPTY
        result.memberList_ = EnumValueCollection.EMPTY
        result.isOpen = false
        result.name = "undefined"
        result.baseType = e
        return@hierarchyDecl result
    }
  }
}
