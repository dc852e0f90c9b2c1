/*
 * Orders JsonEntry items by key under one of three schemes picked by mode at construction. compare
 * sends each pair to a per-mode routine that casts both values to JsonEntry, maps each key to a
 * rank with a classify method, and orders by rank, falling back to String.compareTo when ranks
 * tie. The optional schema is read during classification to rank navigation properties, so it must
 * be set before sorting. In modes 1 and 2, a plain property or navigation name and its
 * "@"-suffixed annotation get a special relative order.
 */
package app.json

import com.sap.cloud.mobile.kotlin.odata.core.CastException
import odata.query.PropertyMap
import odata.support.StringUtils
import odata.support.ValueComparator

/**
 * mode is read on every compare and is not validated; any value other than 0 or 1 selects
 * compare2.
 */
class EntryComparator(val mode: Int) : ValueComparator() {
  /**
   * Null by default; while null, no key is ever ranked as navigation, so in mode 0 every key
   * without the "__" prefix ranks 3.
   */
  var schema: PropertyMap? = null

  // Mode 0 orders "__" keys, mode 1 "@odata." annotations, any other mode short "@" annotations.
  override fun compare(v1: Any?, v2: Any?): Int {
    if (mode == 0) return compare0(v1, v2)
    else if (mode == 1) return compare1(v1, v2)
    else return compare2(v1, v2)
  }

  /**
   * Returns a rank where lower sorts first: 1 for "__" keys other than "__next", 3 for ordinary
   * keys, and 4 for "__next" and schema navigation properties. For example, "__metadata" (1),
   * "Name" (3) and a navigation "Orders" (4) sort in that order.
   */
  fun classifyKey(s: String): Int {
    if (s.startsWith(FULL_KEY_PREFIX)) {
      // "__next" sorts with the navigation properties, other "__" keys come first
      return if (s == NEXT_LINK_KEY) 4 else 1
    }

    val schem = schema
    if (schem != null) {
      // The whole key is looked up, so unlike the other classifiers no "@" suffix is stripped
      // here.
      val entry = schem.lookup(s)
      if (entry != null && entry.isNavigation()) return 4
    }

    return 3
  }

  fun classifyODataName(name: String): Int {
    if (name.length > 1 && name[0] == '@') {
      // Index 7 is the first character after "@odata.", and the length guard ensures it exists;
      // comparing length and that character first skips most full string comparisons.
      if (name.length >= 8) {
        val ch7 = name[7]
        if (name.length == 14 && ch7 == 'c' && name == "@odata.context")
            return CONTEXT
        else if (name.length == 11 && ch7 == 't' && name == "@odata.type")
            return TYPE
        else if (name.length == 16 && ch7 == 'd' && name == "@odata.deltaLink")
            return DELTA_LINK
        else if (name.length == 15 && ch7 == 'n' && name == "@odata.nextLink")
            return NEXT_LINK
      }
      // Any other name starting with "@", including unrecognised "@odata." names, ranks as an
      // annotation; a lone "@" fails the length test and is classified as a property name instead.
      return ANNOTATION
    } else {
      val schem = schema
      if (schem != null) {
        val i = StringUtils.indexOfCharFrom('@', 1, name)
        val field =
            if (i == -1) schem.lookup(name) else schem.lookup(StringUtils.substringRange(0, i, name))
        if (field != null && field.isNavigation()) return NAVIGATION
      }
    }

    return PROPERTY
  }

  fun classifyLinkName(name: String): Int {
    if (name.length > 1 && name[0] == '@') {
      if (name.length >= 2) {
        val ch2 = name[1]
        if (name.length == 8 && ch2 == 'c' && name == LINK_CONTEXT) return CONTEXT
        else if (name.length == 5 && ch2 == 't' && name == LINK_TYPE) return TYPE
        else if (name.length == 10 && ch2 == 'd' && name == LINK_DELTA) return DELTA_LINK
        else if (name.length == 9 && ch2 == 'n' && name == LINK_NEXT) return NEXT_LINK
      }
      return ANNOTATION
    } else {
      val schem = schema
      if (schem != null) {
        val i = StringUtils.indexOfCharFrom('@', 1, name)
        val field =
            if (i == -1) schem.lookup(name) else schem.lookup(StringUtils.substringRange(0, i, name))
        if (field != null && field.isNavigation()) return NAVIGATION
      }
    }

    return PROPERTY
  }

  /**
   * Throws CastException if either value is not a JsonEntry, checking v1 first. A rank mismatch
   * returns the rank difference, for example 1 - 4 = -3.
   */
  private fun compare0(v1: Any?, v2: Any?): Int {
    if (v1 !is JsonEntry) throw CastException(v1, JsonEntry::class.`java`)
    val key1 = v1.key
    if (v2 !is JsonEntry) throw CastException(v2, JsonEntry::class.`java`)
    val key2 = v2.key
    val discriminator1 = classifyKey(key1)
    val discriminator2 = classifyKey(key2)
    return if (discriminator1 == discriminator2) key1.compareTo(key2)
    else (discriminator1 - discriminator2)
  }

  private fun compare1(v1: Any?, v2: Any?): Int {
    if (v1 !is JsonEntry) throw CastException(v1, JsonEntry::class.`java`)
    val key1 = v1.key
    if (v2 !is JsonEntry) throw CastException(v2, JsonEntry::class.`java`)
    val key2 = v2.key
    val discriminator1 = classifyODataName(key1)
    val discriminator2 = classifyODataName(key2)
    return if ((discriminator1 == PROPERTY) && (discriminator2 == PROPERTY) ||
        (discriminator1 == NAVIGATION) && (discriminator2 == NAVIGATION)) {
      val n1 = key1.length
      val n2 = key2.length
      // an annotated variant "name@..." sorts before its plain name
      if (n1 < n2 &&
          StringUtils.startsWithAt(n1, key2, ANNOTATION_PREFIX) &&
          StringUtils.isAnnotatedVariantOf(key2, key1)) {
        1
      } else if (n2 < n1 &&
          StringUtils.startsWithAt(n2, key1, ANNOTATION_PREFIX) &&
          StringUtils.isAnnotatedVariantOf(key1, key2)) {
        -1
      } else if (discriminator1 == discriminator2) {
        key1.compareTo(key2)
      } else {
        (discriminator1 - discriminator2)
      }
    } else {
      // Control names and annotations are ordered by rank, and ties fall back to plain string
      // order.
      if (discriminator1 == discriminator2) key1.compareTo(key2)
      else (discriminator1 - discriminator2)
    }
  }

  /**
   * Same algorithm as compare1, but ranks keys with classifyLinkName.
   */
  private fun compare2(v1: Any?, v2: Any?): Int {
    if (v1 !is JsonEntry) throw CastException(v1, JsonEntry::class.`java`)
    val key1 = v1.key
    if (v2 !is JsonEntry) throw CastException(v2, JsonEntry::class.`java`)
    val key2 = v2.key
    val discriminator1 = classifyLinkName(key1)
    val discriminator2 = classifyLinkName(key2)
    return if ((discriminator1 == PROPERTY) && (discriminator2 == PROPERTY) ||
        (discriminator1 == NAVIGATION) && (discriminator2 == NAVIGATION)) {
      val n1 = key1.length
      val n2 = key2.length
      // an annotated variant "name@..." sorts before its plain name
      if (n1 < n2 &&
          StringUtils.startsWithAt(n1, key2, ANNOTATION_PREFIX) &&
          StringUtils.isAnnotatedVariantOf(key2, key1)) {
        1
      } else if (n2 < n1 &&
          StringUtils.startsWithAt(n2, key1, ANNOTATION_PREFIX) &&
          StringUtils.isAnnotatedVariantOf(key1, key2)) {
        -1
      } else if (discriminator1 == discriminator2) {
        key1.compareTo(key2)
      } else {
        (discriminator1 - discriminator2)
      }
    } else {
      if (discriminator1 == discriminator2) key1.compareTo(key2)
      else (discriminator1 - discriminator2)
    }
  }

  /**
   * Only the relative order of the rank values matters, because the compare routines return their
   * differences.
   */
  companion object {
    private val FULL_KEY_PREFIX = "__"
    private val NEXT_LINK_KEY = "__next"
    private val ANNOTATION_PREFIX = "@"
    private val CONTEXT = 1
    private val TYPE = 2
    private val ANNOTATION = 3
    private val PROPERTY = 4
    private val NAVIGATION = 5
    private val DELTA_LINK = 6
    private val NEXT_LINK = 7
    private val LINK_CONTEXT = "@context"
    private val LINK_TYPE = "@type"
    private val LINK_DELTA = "@deltaLink"
    private val LINK_NEXT = "@nextLink"
  }
}
