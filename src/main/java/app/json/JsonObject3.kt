/*
 * A JSON object backed by an UntypedMap from key to element, with typed getters that throw
 * JsonException on a wrong type and, for the require variants, on a missing key. sortedEntries
 * copies the map into a JsonObject2 list of JsonEntry items and sorts it with ordering when set,
 * otherwise by key. setStatus picks that ordering from a status code, so it must run before
 * sortedEntries to take effect. toString serialises through a TaggedHolder into a ByteCharBuffer.
 */
package app.json

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonStrings
import com.sap.cloud.mobile.foundation.authentication.TaggedHolder
import com.sap.cloud.mobile.kotlin.odata.core.CastException
import com.sap.cloud.mobile.kotlin.odata.core.UnexpectedException
import com.sap.cloud.mobile.kotlin.odata.json.JsonException
import odata.support.ByteCharBuffer
import odata.support.UntypedMap

open class JsonObject3(z: Int) : JsonElement() {
  override final fun kind(): Int {
    return 5
  }

  var map: UntypedMap = UntypedMap.EMPTY

  init {
    // Int.MIN_VALUE keeps the shared empty map
    if (z != Int.MIN_VALUE) {
      map = UntypedMap(z)
    }
  }

  /**
   * Null means sortedEntries falls back to EntryKeyComparator.
   */
  var ordering: EntryComparator? = null

  /**
   * Each call builds fresh entries in map iteration order, so sorting the result never reorders
   * the map. Null values become entries with a null value, and any non-JsonElement value throws
   * CastException.
   */
  fun toEntryList(): JsonObject2 {
    val map = this.map
    val out = JsonObject2(map.map.size)
    for (p in map.map) {
      val key = p.key as String
      val value0 = p.value
      val elem: JsonElement?
      if (value0 == null) {
        elem = null
      } else {
        if (value0 !is JsonElement) throw CastException(value0, JsonElement::class.`java`)
        elem = value0
      }

      val entry = JsonEntry()
      entry.value = elem
      entry.key = key
      out.untypedList.add(entry)
    }

    return out
  }

  /**
   * The default capacity is 16.
   */
  constructor() : this(16)

  /**
   * Returns null both for an absent key and for a key mapped to null.
   */
  fun getElement(key: String): JsonElement? {
    val value0 = map.get(key)
    if (value0 != null) {
      if (value0 !is JsonElement) throw CastException(value0, JsonElement::class.`java`)
      return value0
    }

    return null
  }

  /**
   * For a missing key "items" the message reads: Missing required field "items" of type array.
   */
  fun requireArray(key: String): JsonArray2 {
    return getElement(key).let {
      if (it != null) {
        if (it is JsonArray2) return@let (it)
        throw JsonException(CastException(it, JsonArray2::class.`java`))
      }

      throw JsonException(
          (((("Missing required field \"" + key) + '"') + " of type array") + '.'))
    }
  }

  /**
   * Returns null when the key is missing, but still throws when the value is present with another
   * type.
   */
  fun getArray(key: String): JsonArray2? {
    return getElement(key).let {
      if (it != null) {
        if (it is JsonArray2) return@let (it)
        throw JsonException(CastException(it, JsonArray2::class.`java`))
      }

      return@let (null)
    }
  }

  fun getObject(key: String): JsonObject3? {
    return getElement(key).let {
      if (it != null) {
        if (it is JsonObject3) return@let (it)
        throw JsonException(CastException(it, JsonObject3::class.`java`))
      }

      return@let (null)
    }
  }

  fun getString(key: String): String? {
    return getElement(key).let {
      if (it != null) {
        if (it is JsonString) return@let (it.getContent())
        throw JsonException(CastException(it, JsonString::class.`java`))
      }

      return@let (null)
    }
  }

  fun requireObject(key: String): JsonObject3 {
    return getElement(key).let {
      if (it != null) {
        if (it is JsonObject3) return@let (it)
        throw JsonException(CastException(it, JsonObject3::class.`java`))
      }

      throw JsonException(
          (((("Missing required field \"" + key) + '"') + " of type object") + '.'))
    }
  }

  fun size(): Int {
    val map = this.map
    return map.map.size
  }

  fun requireString(key: String): String {
    return getElement(key).let {
      if (it != null) {
        if (it is JsonString) return@let (it.getContent())
        throw JsonException(CastException(it, JsonString::class.`java`))
      }

      throw JsonException(
          (((("Missing required field \"" + key) + '"') + " of type string") + '.'))
    }
  }

  fun containsKey(key: String): Boolean {
    val map = this.map
    return map.map.containsKey(key)
  }

  /** The names that the OData provider's error parsing calls: containsKey, getElement, put, putString. */
  fun has(key: String): Boolean = containsKey(key)

  /** The member object (requireObject), as the provider unwraps a version 2 "d" member. */
  fun getMember(key: String): JsonObject3 = requireObject(key)

  /**
   * These operator and setter aliases forward directly, so they share the same null and type
   * rules.
   */
  operator fun get(key: String): JsonElement? = getElement(key)

  operator fun set(key: String, value: JsonElement?) = put(key, value)

  fun setString(key: String, value: String) = putString(key, value)

  /**
   * Returns a new sorted copy on every call.
   */
  open fun sortedEntries(): JsonObject2 {
    val c = ordering
    if (c != null) {
      val result = toEntryList()
      result.sortWith(c)
      return result
    } else {
      val result = toEntryList()
      val keyComparator = EntryKeyComparator()
      result.sortWith(keyComparator)
      return result
    }
  }

  open fun remove(key: String): Boolean {
    return map.remove(key)
  }

  open fun put(key: String, value: JsonElement?) {
    val m = map
    // UntypedMap.put takes the value before the key.
    m.put(value, key)
  }

  fun putString(name: String, value: String) {
    put(name, JsonStrings.of(value))
  }

  /**
   * Codes 401 and above select mode 2, exactly 400 selects mode 1, and anything lower (for example
   * 200) selects mode 0. Each call replaces the comparator with one whose schema is null.
   */
  fun setStatus(code: Int) {
    ordering =
        if (code >= 401) {
          EntryComparator(2)
        } else if (code == 400) {
          EntryComparator(1)
        } else {
          EntryComparator(0)
        }
  }

  /**
   * Any exception during writing is rethrown wrapped in UnexpectedException.
   */
  override fun toString(): String {
    try {
      val h = TaggedHolder(17, false)
      h.value = ByteCharBuffer()
      h.writeJsonElement(this)
      return (h.value as ByteCharBuffer).toString()
    } catch (ex: Exception) {
      throw UnexpectedException(ex)
    }
  }

  companion object {
    /**
     * Built with Int.MIN_VALUE, so it holds the shared empty map instead of allocating one.
     */
    val ZERO = JsonObject3(Int.MIN_VALUE)
  }
}
