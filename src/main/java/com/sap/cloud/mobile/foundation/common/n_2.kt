package com.sap.cloud.mobile.foundation.common

import app.http.CaseInsensitiveHeaders
import app.http.HttpMessage
import app.http.MimePart

/** The OData client's batch part (MimePart.format), under the name the change set writer uses; not a foundation class. */
object n_2 {
    @JvmStatic fun a(headers: CaseInsensitiveHeaders, contentId: String?, url: String?, method: String): HttpMessage =
        MimePart.format(headers, contentId, url, method)
}
