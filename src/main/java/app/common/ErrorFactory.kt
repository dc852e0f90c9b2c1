package app.common

import com.sap.cloud.mobile.kotlin.odata.DataServiceException

/** Creates the exceptions that a failed OData request gives. */
object ErrorFactory {
    @JvmStatic fun withMessage(message: String?): DataServiceException =
        DataServiceException().also { it.message = message }

    @JvmStatic fun withStatus(status: Int, message: String?): DataServiceException =
        withMessage(message).also { it.statusCode = status }
}
