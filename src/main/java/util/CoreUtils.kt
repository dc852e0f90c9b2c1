package util

import odata.support.StringUtils

/** The cast error of the spatial lists (StringUtils.castError). */
object CoreUtils {
    fun castError(value: Any?, typeName: String) = StringUtils.castError(value, typeName)
}
