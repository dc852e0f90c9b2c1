package com.google.android.gms.internal.mlkit_vision_label_custom_bundled

import android.net.Uri

/** The app's image-URL helper (not an ML Kit class): an image path of the procurement service as a full URL. */
object ImageUrls {
    /**
     * [path] resolved against the service's [base] URL, for [realm]; a path that is already a full URL keeps its
     * host. An empty path gives an empty URL.
     */
    @JvmStatic
    fun resolve(base: String, path: String, realm: String): String {
        if (path.isEmpty()) return ""
        val url = if (Uri.parse(path).scheme != null) Uri.parse(path) else Uri.parse(base.trimEnd('/') + "/" + path.trimStart('/'))
        return url.buildUpon().appendQueryParameter("realm", realm).build().toString()
    }
}
