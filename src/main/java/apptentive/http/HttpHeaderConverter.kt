package apptentive.http

import android.content.Context

import apptentive.com.android.network.n_2

import java.net.HttpURLConnection

/**
 * Utility to convert headers from a HttpUrlConnection to an [n_2].
 */
internal class HttpHeaderConverter {
    private val appContext: Context

    constructor(context: Context) {
        // Keeping the application context means this object never holds on to an Activity.
        appContext = context.applicationContext
    }

    // keeps the given context as it is instead of its application context
    constructor(context: Context, keepContext: Boolean) {
        appContext = context
    }

    companion object {
        /**
         * Converts the headers from a HttpUrlConnection to an [n_2]. The [HttpURLConnection.headerFields] return a
         * Map<String, List<String>> so entries with multiple Strings in the List have to be converted to a
         * comma separated value [String].
         */
        @JvmStatic
        fun convertHeaders(connection: HttpURLConnection): n_2 {
            // Each header name becomes one entry, and all of its values are joined with "," and no
            // spaces, so ["a", "b"] becomes "a,b".
            return n_2().apply {
                for (entry in connection.headerFields) {
                    // HttpURLConnection reports the status line under a null key, so that entry is
                    // skipped.
                    if (entry.key != null) {
                        this.k(entry.key, entry.value.joinToString(separator = ","))
                    }
                }
            }
        }
    }
}
