/*
 * Reads the version text after "=" in a fixed setting, trims it, and keeps it in VERSION when the
 * object is initialized.
 */
package odata.query

import odata.support.ByteCharBuffer
import odata.support.StringUtils

object XScriptVersion {
    val VERSION: String

    init{
        val v = StringUtils.trim(StringUtils.substringAfter("xs.version=24.11.3", "="))

        // The text must be nonempty, start with a digit and contain a dot. Otherwise throwError
        // runs before VERSION is assigned.
        if (v.isEmpty() || v[0] < '0' || v[0] > '9' || !StringUtils.contains(v, ".")) {
            val d = ByteCharBuffer(v.length + 25, 1)
            d.appendString("Illegal XScript version: ")
            d.appendString(v)
            StringUtils.throwError(d.toString())
        }
        VERSION = v
    }
}
