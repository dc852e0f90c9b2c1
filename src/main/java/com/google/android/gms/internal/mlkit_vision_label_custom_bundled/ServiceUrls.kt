package com.google.android.gms.internal.mlkit_vision_label_custom_bundled

/** The app's URL helpers (not an ML Kit class): an attachment's URL and a punch-out URL. */
object ServiceUrls {
    /** The URL of one attachment of a requisition, on the realm given (uploads go to the list's URL). */
    @JvmStatic fun attachmentUrl(host: String, reqId: String, attachmentId: String, realmName: String): String =
        "https://$host/requisition_attachments/v1/requisitions/$reqId/attachments/$attachmentId?realm=$realmName"

    /**
     * The punch-out URL of one product: the realm's guided-buying URL with the product, the session's auth token
     * and the realm as query parameters.
     */
    @JvmStatic fun punchOutUrl(guidedBuyingUrl: String, productId: String, token: String, realmName: String): String =
        android.net.Uri.parse(guidedBuyingUrl).buildUpon()
            .appendQueryParameter("itemId", productId)
            .appendQueryParameter("token", token)
            .appendQueryParameter("realm", realmName)
            .build().toString()
}
