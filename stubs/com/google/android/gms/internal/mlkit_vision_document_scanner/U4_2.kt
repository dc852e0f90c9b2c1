// Stand-in for the monitoring agent's upload URL helpers (outside service; not an ML Kit class): a names the
// application on an upload URL, b builds the URL. Only the called members.
package com.google.android.gms.internal.mlkit_vision_document_scanner

import com.dynatrace.agent.storage.db.a_2
import okhttp3.HttpUrl

object U4_2 {
    @JvmStatic fun a(builder: HttpUrl.Builder, endpoint: a_2, applicationId: String) {
        builder.addQueryParameter("ap", applicationId)
    }

    @JvmStatic fun b(builder: HttpUrl.Builder): HttpUrl = builder.build()
}
