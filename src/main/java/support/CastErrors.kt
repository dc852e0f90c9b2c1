package support

import com.sap.cloud.mobile.kotlin.odata.core.CastException
import odata.support.StringUtils

/** The error a generated service's typed read throws when the result is of another class. */
object CastErrors {
    @JvmStatic fun unexpectedType(value: Any?, typeName: String): CastException = StringUtils.castError(value, typeName)

    /** [unexpectedType] under the short name the remote sources call. */
    @JvmStatic fun f(value: Any?, typeName: String): CastException = unexpectedType(value, typeName)
}
