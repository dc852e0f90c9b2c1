/*
 * Keeps insertion order alongside the inherited map. Every put appends a JsonEntry to entries, and
 * sortedEntries returns that live list unsorted, so an ordering set by setStatus has no effect.
 * Re-putting a key removes its old entry first, so the key moves to the end. toString writes
 * entries in list order.
 */
package app.json

import odata.support.ByteCharBuffer
import odata.support.StringUtils

class OrderedJsonObject(z: Int) : JsonObject3(z) {
  var entries: JsonObject2 = JsonObject2.EMPTY_OBJECT
  init {
    entries = JsonObject2(z)
  }

  override fun sortedEntries(): JsonObject2 {
    return entries
  }

  override fun remove(key: String): Boolean {
    // The list is scanned only when the map actually held the key, and only the first matching
    // entry is removed.
    return if (super.remove(key)) {
      val list = entries
      loop@ for (i in 0 until list.size()) {
        val iKey = list.getEntry(i).key
        // The length comparison is a cheap filter before full string equality.
        if (iKey.length == key.length && iKey == key) {
          list.removeAt(i)
          break@loop
        }
      }

      true
    } else false
  }

  override fun put(key: String, value: JsonElement?) {
    if (containsKey(key)) remove(key)
    super.put(key, value)
    val entry = JsonEntry()
    entry.value = value
    entry.key = key
    entries.untypedList.add(entry)
    // Map and list sizes must agree after every put. For example, a key added earlier through
    // putUnchecked leaves the list one entry short, so the next put crashes.
    if (entries.size() != size()) {
      StringUtils.crash(
          "/Users/home/builder/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/json/JsonElement.xs:1201:9")
    }
  }

  /**
   * Writes to the map only, so the key never appears in entries or in toString.
   */
  fun putUnchecked(key: String, value: JsonElement?) {
    super.put(key, value)
  }

  override fun toString(): String {
    val b = ByteCharBuffer()
    b.appendChar('{')
    val elements = entries
    var first = true
    for (i in 0 until elements.size()) {
      val entry = elements.getEntry(i)
      if (!first) b.appendChar(',')
      b.appendString(StringUtils.quote(entry.key))
      b.appendChar(':')
      val value = entry.value
      // A null value is written as the literal null. Entries are comma-separated with quoted keys,
      // for example {"a":1,"b":null}.
      b.appendString(if (value == null) "null" else value.toString())
      first = false
    }

    b.appendChar('}')
    return b.toString()
  }
}
