package odata.query

import odata.model.ServiceModel
import odata.support.StringUtils

/** This class tracks all of the state related to a particular query. */
open class DataContext(csdl: ServiceModel) {
// A collection of booleans that indicate the current parser state.

  /** The parse flags. */
  var flags: Int = 0

  /** The complex value currently being parsed. */
  var currentType: ComplexValue? = null

  /** The length of the service root prefix stored in [remainingPath]. */
  var baseLength: Int = 0

  /** Returns the internal stack of entity set entries. */
  val stack: NonNullObjectList = NonNullObjectList(4)

  // Set or get the state of the current parser.
  var state: ParseState = ParseState.EMPTY

  /**
   * Returns the service root URI extracted from the current resource path.
   *
   * The value of this field is initialized when [splitServiceRoot] is called.
   */
  var remainingPath: String = ""

  /** Returns the CSDL document being validated. */
  val csdlDocument: ServiceModel = csdl

  var documentSize: Int = 0

  /**
   * documentSize is seeded from the model's version when the context is created, not from any
   * document length.
   */
  init {
    documentSize = csdl.version
  }

  /** Returns true if any of the given flag bits are set. */
  fun hasFlag(flag: Int): Boolean {
    // True when at least one bit of the mask is set. For example, flags 0x6 with mask 0x4 gives
    // true, and a mask of 0 always gives false.
    return (flag and flags) != 0
  }

  /** Finds an entity set with the given name. */
  fun findEntitySet(name: String): EntitySet? {
    return csdlDocument.getEntitySet(name)
  }

  /** Marks the path as completely processed. */
  fun setCompleted() {
    // 32768 is the single bit 0x8000, so repeated calls leave flags unchanged. Other bits are
    // kept.
    flags = flags or 32768
  }

  /**
   * Infers the entity set addressed by the specified URL and pushes it on the stack.
   *
   * @param: url The URL to parse.
   * @return: true if an entity set was found; false if it cannot be resolved or
   * an exception was thrown.
   */
  fun resolveEntitySet(url: String?): Boolean {
    if (url != null) {
      val c = stack
      // Resolution proceeds only when the stack is empty or holds exactly one placeholder entry
      // whose set is EntitySet.EMPTY. Otherwise it returns false and leaves the stack unchanged.
      val w = c.size()
      if (w != 0) {
        if (w != 1) return false
        val s = c.untypedList.get(0)
        if (s !is EntitySetPath)
          throw StringUtils.castError(s, "com.sap.cloud.mobile.kotlin.odata.ExpectedItem")
        if (s.entitySet_ !== EntitySet.EMPTY) return false
      }
      var found: EntitySet?
      try {
        UriParser(this)
        val i = StringUtils.indexOf(url, "#")
        val path = if (i != -1) StringUtils.substringFrom(i + 1, url) else url
        val d0 = StringUtils.lastIndexOf(path, "/\$")
        // A trailing "/$delta", "/$entity", "/$link" or deleted-entity/link suffix is cut at the
        // last "/$" before tokenizing, e.g. "People/$entity" becomes "People".
        val tokens = UriParser.tokenize(0,
            if (d0 != -1 && (StringUtils.endsWith(path, "/\$delta") || StringUtils.endsWith(path, "/\$entity")
                    || StringUtils.endsWith(path, "/\$link") || StringUtils.endsWith(path, "/\$deletedEntity")
                    || StringUtils.endsWith(path, "/\$deleted-entry") || StringUtils.endsWith(path, "/\$deletedLink")
                    || StringUtils.endsWith(path, "/\$deleted-link")))
              StringUtils.substring(0, d0, path)
            else path)
        val count = tokens.size()
        found = null
        if (count >= 1) {
          val first = tokens.get(0)
          if (first.isString()) {
            // The first name is looked up among singletons, then entity sets.
            found = csdlDocument.singletons.get(first.value) ?: csdlDocument.entitySets.get(first.value)
            if (found != null && count != 1) {
              // With more than one token, the match is kept only for Name(...) where the last
              // token is ')', the set is not a singleton, and no ')' appears in between. Any other
              // shape discards it.
              if (count >= 3 && tokens.get(1).isChar('(')) {
                val last = count - 1
                if (tokens.get(last).isChar(')') && !found.isSingleton) {
                  // A ')' before the last token means the key is not a single segment.
                  var nested = false
                  for (k in 2 until last) {
                    if (tokens.get(k).isChar(')')) nested = true
                  }
                  if (nested) found = null
                } else
                  found = null
              } else
                found = null
            }
          }
        }
      } catch (e: Exception) {
        // Any exception while tokenizing or looking up is logged as a warning and treated as not
        // found, so the caller gets false instead of an exception.
        StringUtils.log("WARN", "Error occurred while inferring entity set for URL: " + url, e, false)
        found = null
      }
      if (found != null) {
        // The placeholder entry is replaced rather than stacked over, so the depth stays at one.
        if (w == 1) c.removeLast()
        pushEntitySet(found)
        return true
      }
    }
    return false
  }

  /**
   * Separates the "service doc URI" from the "resource path" by inspecting a
   * fully qualified OData URI for the service root (everything BEFORE the first
   * singleton or function import name found). The return value is the resource
   * path starting at that segment; the service root in front of it is stored as
   * the remainingPath and its length as the baseLength.
   * @param: u The OData URI from which to extract the resource path.
   * @return: The resource path, or null if no known segment was found.
   */
  fun splitServiceRoot(u: String?): String? {
    if (u != null) {
      val uri = u
      val l = baseLength
      // Once a root is recorded, a URI with the same prefix is cut at baseLength without
      // rescanning. A different prefix resets baseLength and scans again.
      if (l > 0) {
        if (StringUtils.startsWith(uri, remainingPath)) {
          val x = StringUtils.substringFrom(l, uri)
          return x
        }
        // Reset the tracking variables since the path / service root has
        // changed.
        baseLength = 0
      }
      var result: String? = null
      val n = uri.length
      // With a scheme, scanning starts at the first '/' after "://". Without one, it starts at
      // index 0. A host with no following '/' gives i == -1 and the method returns null.
      var e = uri.indexOf("://", if (n > 0) 0 else n)
      var i: Int
      if (e != -1) {
        e += 3
        if (e <= 0)
          e = 0
        i = uri.indexOf('/', if (e < uri.length) e else uri.length)
      } else
        i = 0
      if (i != -1) {
        var s = i
        val m = uri.length
        var f = true
        while (true) {
          if (f)
            f = false
          else
            ++i
          // i == m is treated as a virtual '/', so the final segment is tested too.
          if (i > m)
            break
          val ch = if (i == m)
            '/'
          else
            uri[i]

          if ((ch == '/') || (ch == '?') || (ch == '(') || (ch == ':')) {
            val e3 = StringUtils.decodeSegment(StringUtils.slice(s, i, uri))
            // test if the segment is a singleton or a function import
            if (csdlDocument.singletons.get(e3) != null) {
              result = StringUtils.substringFrom(s, uri)
              break
            }
            if (csdlDocument.functionImports.getDataMethod(e3) != null) {
              result = StringUtils.substringFrom(s, uri)
              break
            }
            if (ch == '/')
              s = i + 1
          }
        }
      }
      if (result != null) {
        val length1 = uri.length
        val length2 = result.length
        // A root is recorded only when it is non-empty. A match at index 0 leaves baseLength and
        // remainingPath untouched.
        if (length2 < length1) {
          val d = length1 - length2
          baseLength = d
          remainingPath = uri.substring(0, d)
        }
        return result
      }
    }
    return null
  }

  /** Removes the top entry from the stack. */
  fun clearStack() {
    stack.removeLast()
  }

  fun linkSegments(prev: DataValue, subSeg: DataValue) {
    if (prev is ComplexValue2) {
      if (subSeg is ComplexValue2) {
        // The parent link is set only when both values are ComplexValue2 and bit 0x2 or 0x4 is
        // set. Otherwise the call does nothing.
        if (((flags and 0x00000002) != 0) || ((flags and 0x00000004) != 0))
          (subSeg).parent = prev
      }
    }
  }

  /** The OData version the context reads and writes (documentSize), under the provider's names. */
  var dataVersion: Int
    get() = documentSize
    set(value) { documentSize = value }
  var versionCode: Int
    get() = documentSize
    set(value) { documentSize = value }

  /** Binds the context to an entity set and expected type (pushEntry). */
  fun bind(entitySet: EntitySet, type: EntityType?) = pushEntry(entitySet, type)

  /** Sets or clears option bits (setFlag). */
  fun setOption(bit: Int, set: Boolean) = setFlag(bit, set)

  /** Marks the context's path as complete before a write (setCompleted). */
  fun initialize() = setCompleted()

  /** Pushes a set and type (pushEntry), as the online provider's expansion names it. */
  fun push(entitySet: EntitySet, type: EntityType?) = pushEntry(entitySet, type)

  /** Pops the top entry (clearStack). */
  fun pop() = clearStack()

  /** The metrics of the context's service, which the online provider records into. */
  fun dataService(): ServiceMetrics = ServiceMetrics.of(csdlDocument.name ?: "")

  fun pushEntitySet(entitySet: EntitySet) {
    pushEntry(entitySet, null)
  }

  /** Pushes the specified entity set and entity type on the stack. */
  fun pushEntry(entitySet: EntitySet, type: EntityType?) {
    val l1 = EntitySetPath()
    l1.entityType = type
    l1.entitySet_ = entitySet
    stack.untypedList.add(l1)
  }

  fun findType(fullName: String): EdmTypeDescriptor? {
    val m = csdlDocument
    // Lookup order is type definitions, terms, enum types, complex types, then entity types. A
    // name present in several maps resolves to the earliest.
    var t: EdmTypeDescriptor? = m.simpleTypes.getSimpleType(fullName)
    if (t != null)
      return t
    t = m.terms.getSimpleType(fullName)
    if (t != null)
      return t
    t = m.enumTypes.getEnumType(fullName)
    if (t != null)
      return t
    t = m.complexTypes.getComplex(fullName)
    if (t != null)
      return t
    t = m.entityTypes.getEntityType(fullName)
    if (t != null)
      return t
    return null
  }

  /**
   * Only the given bits change. For example, flags 0x7 with setFlag(0x2, false) gives 0x5.
   */
  fun setFlag(bit: Int, set: Boolean) {
    if (set)
      flags = flags or bit
    else
      flags = flags and bit.inv()
  }

  /** Returns the top entry of the stack, or an entry with the empty entity set if the stack is empty. */
  fun peekEntry(): EntitySetPath {
    val s = stack
    // An empty stack yields a fresh EntitySet.EMPTY entry that is not pushed, so changes to it
    // never reach the stack.
    if (s.size() == 0) {
      val set = EntitySet.EMPTY
      val l1 = EntitySetPath()
      l1.entityType = null
      l1.entitySet_ = set
      return l1
    }
    val p = s.untypedList.last
    if (p !is EntitySetPath)
      throw StringUtils.castError(p, "com.sap.cloud.mobile.kotlin.odata.ExpectedItem")
    return p
  }

  override fun toString(): String {
    val s: String? = StringUtils.collectionToString(stack)
    return "DataContext" + s
  }
}
