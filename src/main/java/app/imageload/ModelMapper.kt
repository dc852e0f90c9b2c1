/*
 * Converts a Coil request model into another form chosen by kind: a plain file-path Uri into a
 * File, an HttpUrl into a String, a resource id or a named android.resource Uri into an id-based
 * android.resource Uri, a byte array into a ByteBuffer, and any other value, as a String, into a
 * Uri. A null result means the input does not fit that case.
 */
package app.imageload

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri

import androidx.core.net.toUri

import coil.request.Options
import coil.util.UriChecks

import java.io.File
import java.nio.ByteBuffer

import okhttp3.HttpUrl

class ModelMapper(
    val kind: Int,
) {
    /**
     * Each branch casts data to the type its kind expects, so a mismatched kind and type throws
     * ClassCastException.
     */
    fun map(data: Any, options: Options): Any? {
        return when (kind) {
            1 -> {
                data as Uri
                // Only plain file paths qualify: not an asset Uri, no scheme or the file scheme, a
                // path starting with '/', and at least one path segment.
                if (!UriChecks.isAssetUri(data) && (data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE ) && (data.path ?: "").startsWith('/') && data.pathSegments.firstOrNull() != null) {
                    if (data.scheme != ContentResolver.SCHEME_FILE) {
                        // Without a scheme the whole Uri text is the path, e.g. "/data/x.png".
                        File(data.toString())
                    } else {
                        data.path?.let { File(it) }
                    }
                } else {
                    null
                }
            }
            2 -> (data as HttpUrl).toString()
            3 -> {
                data as Int
                val context = options.context

                // Ensure the resource id is valid.
                @Suppress("NAME_SHADOWING")
                val data = try {
                    // An unknown id throws NotFoundException; that and a null entry name both make
                    // map return null.
                    if (context.resources.getResourceEntryName(data) == null) return null
                    data
                } catch (e: Resources.NotFoundException) {
                    return null
                }

                // Transform the resource id to the form 'android.resource://$packageName/$resId'.
                "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$data".toUri()
            }
            4 -> {
                data as Uri
                if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE ||
                    data.authority.let { it == null || it.isBlank() } || data.pathSegments.size != 2) {
                    return null
                }

                // Resolve the resource name to the form 'android.resource://$packageName/$resId'.
                val authority = data.authority ?: ""
                val packageManager = options.context.packageManager
                val resources = packageManager.getResourcesForApplication(authority)
                val resId = resources.getIdentifier(data.pathSegments[1], data.pathSegments[0], authority)
                // An unknown name throws IllegalStateException rather than returning null.
                check(resId != Resources.ID_NULL) { "Invalid android.resource URI: $data" }
                return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${authority}/$resId".toUri()
            }
            0 -> {
                data as ByteArray
                ByteBuffer.wrap(data)
            }
            else -> (data as String).toUri()
        }

    }
}
