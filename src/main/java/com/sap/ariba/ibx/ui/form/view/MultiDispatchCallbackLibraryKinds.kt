// The rest of MultiDispatchCallback, left out of the build (README): the branches that copy library internals
// (Firebase transport, media3 cues, monitoring enrichment, Material) and lambdas whose source forms stand in their
// own classes; nothing in the app creates these kinds, and the types they name exist nowhere.
package com.sap.ariba.ibx.ui.form.view

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentResultListener
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.internal.mlkit_vision_document_scanner.V4_2
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.encoders.EncodingException
import com.sap.ariba.ibx.ui.requisitions.RequisitionsFragment
import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell
import com.sap.cloud.mobile.fiori.qrcode.QRCodeReaderDialogFragment
import com.sap.cloud.mobile.fiori.qrcode.QRCodeReaderScreen
import com.sap.cloud.mobile.foundation.authentication.ChooseCertificateActivity
import com.sap.cloud.mobile.privacy.PrivacyNoticeActivity
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Implements many callback interfaces in one object and sends each call to [target], cast to the
 * type that call needs; where one method serves several uses, [kind] chooses the branch. Every
 * cast is unchecked at construction, so pairing a kind with a target of the wrong type only fails,
 * with ClassCastException, when the callback fires.
 */
@Suppress("UNCHECKED_CAST")
class MultiDispatchCallback(val kind: Int, val target: Any?) : FormViewCallbacks, FormViewHost, StepperValueChangeListener,
    FragmentResultListener, S0.g_2, com.sap.cloud.mobile.fiori.attachment.AttachmentDisplayLimitListener, Na.h_2,
    com.sap.cloud.mobile.fiori.qrcode.s_2, com.sap.cloud.mobile.fiori.qrcode.r_2, androidx.activity.result.b_2,
    Z5.d_2, p1.c_2, Q0.q_2, m4.a_2, o5.a_2, q1.p_2, p1.f_2 {


    override fun P(e: Exception) {
        // The target is cast to f_2 but held as c_2, so the flag o written next is reached through
        // c_2.
        val service: com.sap.cloud.mobile.foundation.remotenotification.c_2 =
            target as com.sap.cloud.mobile.foundation.remotenotification.f_2
        service.o = false
        // After the flag is cleared, the fixed message and the exception go to q on f_2's t.
        com.sap.cloud.mobile.foundation.remotenotification.f_2.t.q("Firebase token is not ready", e)
    }

    /**
     * The result may be null; it is passed unchanged, together with the dialog fragment, to the
     * fragment's static f.
     */
    override fun a(result: String?) {
        QRCodeReaderDialogFragment.f(target as QRCodeReaderDialogFragment, result)
    }

    override fun accept(items: Any?) {
        // The cast comes before the branch on kind, so a value that is not an a_2 throws in every
        // branch.
        val cue = items as i2.a_2
        when (kind) {
            12 -> {
                val decoder = target as i2.g_2
                // The new item pairs cue.b with the value v builds from cue.a and cue.c.
                val timedCues = i2.f_2(cue.b, C6.e_2.v(cue.a, cue.c))
                // Each item is stored, but it is passed on only when the threshold allows it. For
                // example, with j_2 at 5000, a cue whose b is 4000 is stored but not passed to b,
                // while one at 5000 is both stored and passed.
                decoder.c.add(timedCues)
                val threshold = decoder.j_2
                // -9223372036854775807L marks an unset time.
                if (threshold == -9223372036854775807L || cue.b >= threshold) {
                    decoder.b(timedCues)
                }
            }
            else -> (target as com.google.common.collect.i0_2).a(cue)
        }
    }

    /**
     * Returns [entry] when any facet in the target array accepts its key, and null otherwise. Each
     * facet's a picks its rule: 7 and 8 test key prefixes, 9 tests membership in m4.c_2.b, and any
     * other value tests m4.c_2.c. The first facet that accepts ends the loop. An empty array drops
     * every key. For example, the key "event_properties.x" with facets 7 then 8 fails on 7 and is
     * returned by 8.
     */
    override fun b(entry: m4.b_2): m4.b_2? {
        val facets = target as Array<f2.j>
        for (facet in facets) {
            val allowed = when (facet.a) {
                7 -> entry.a.startsWith("session_properties.")
                8 -> entry.a.startsWith("event_properties.")
                9 -> m4.c_2.b.contains(entry.a)
                else -> m4.c_2.c.contains(entry.a)
            }
            if (allowed) {
                return entry
            }
        }
        // A dropped key is logged before null tells the caller to discard the entry.
        I4.b_2.a("dtxEnrichment", "sanitation: key '${entry.a}' is outside of allowed namespace and thus dropped")
        return null
    }

    override fun c(param: Any?) {
        when (kind) {
            // For kind 9, param must be a Uri. For every other kind it must be a Map.
            9 -> ChooseCertificateActivity.f(target as ChooseCertificateActivity, param as Uri)
            else -> PrivacyNoticeActivity.f(target as PrivacyNoticeActivity, param as Map<Any?, Any?>)
        }
    }

    override fun d() {
        QRCodeReaderScreen.InvisibleFragment.f(target as QRCodeReaderScreen.InvisibleFragment)
    }

    /**
     * The id and output are passed on with the array read from the target's b field.
     */
    override fun e(id: Long, output: p1.m_2) {
        L1.b_2.d(id, output, (target as eb.i0_2).b as Array<L1.H_2>)
    }

    /**
     * Each kind from 17 to 19 runs its database work between beginTransaction and a finally
     * endTransaction. It marks the transaction successful only after all of its statements return,
     * so an exception leaves nothing committed.
     */
    override fun execute(): Any? {
        when (kind) {
            17 -> {
                val store = (target as n5.c_2) as n5.g_2
                // The builder's fields are reset to empty values before h fills it through the
                // callback made from store, map and builder.
                val builder = D7.x()
                builder.b = null
                builder.c = ArrayList<Any?>()
                builder.d = null
                builder.a = ""
                val map = HashMap<Any?, Any?>()
                val database = store.a()
                database.beginTransaction()
                val metrics = try {
                    val loaded = n5.g_2.h(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOfNulls<String>(0)
                        ),
                        A.D_2(store, map, builder, 10)
                    ) as j5.a_2
                    // This is reached only if h returns; its result, cast to j5.a_2, is the
                    // branch's result.
                    database.setTransactionSuccessful()
                    loaded
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            18 -> {
                val store = (target as n5.d_2) as n5.g_2
                // The cutoff is the store's current reading minus d.d. For example, 10000 − 3000
                // gives 7000, so rows with timestamp_ms below 7000 are counted and then deleted.
                val cutoff = store.b.h() - store.d.d
                val database = store.a()
                database.beginTransaction()
                val deleted = try {
                    // The same one-element args array feeds both the count and the delete, so both
                    // use the same cutoff.
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    // The inner finally closes the cursor even if recording a count throws, before
                    // the outer finally ends the transaction.
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            // One count is recorded for each transport_name group, with the
                            // MESSAGE_TOO_OLD reason.
                            store.e(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The delete runs only after every group's count has been recorded; the number
                    // of rows removed is what kind 18 returns.
                    val removed = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    removed
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            19 -> {
                // Clears the dropped-event table and writes the current reading into
                // last_metrics_upload_ms in one transaction, so neither change is committed
                // without the other.
                val store = (target as m5.g_2).i as n5.g_2
                val database = store.a()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.h())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                val initializer = target as m5.i
                // For each h5.i that the store's c returns, initializer.c.a is called with 1 and
                // false; the branch returns null.
                for (context in (initializer.b as n5.g_2).c(f2.j(17)) as Iterable<h5.i>) {
                    initializer.c.a(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Posts the batch as gzipped JSON to request.a and returns Z_2 with the status code, a
     * redirect URL or null, and a wait value. Failures while opening or writing become 500 for
     * ConnectException or UnknownHostException, and 400 for encoding or other I/O errors. Reading
     * the status and body happens outside the try, so IOExceptions there propagate.
     */
    @Throws(IOException::class)
    fun f(request: eb.i0_2): D1.Z_2 {
        val backend = target as f5.b_2
        val tag = "TRuntime." + "CctTransportBackend"
        // Level 4 is Log.INFO; the request URL is logged only when that tag allows it.
        val loggable = Log.isLoggable(tag, 4)
        val url = request.a as URL
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection: URLConnection = url.openConnection()
        // The connection is handed to a_2.x before it is cast and configured.
        com.dynatrace.android.callback.a_2.x(connection)
        val httpConnection = connection as HttpURLConnection
        // The connect timeout is fixed at 30000 ms; the read timeout comes from backend.g.
        httpConnection.connectTimeout = 30000
        httpConnection.readTimeout = backend.g
        httpConnection.doOutput = true
        // Redirects are not followed here, so codes 301, 302 and 307 reach the check below.
        httpConnection.instanceFollowRedirects = false
        httpConnection.requestMethod = "POST"
        httpConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        httpConnection.setRequestProperty("Content-Encoding", "gzip")
        httpConnection.setRequestProperty("Content-Type", "application/json")
        httpConnection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.c as String?
        if (apiKey != null) {
            httpConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            com.dynatrace.android.callback.a_2.g(httpConnection).use { stream ->
                GZIPOutputStream(stream).use { gzipStream ->
                    val encoder = backend.a
                    val batch = request.b as g5.i
                    val writer = BufferedWriter(OutputStreamWriter(gzipStream))
                    val config = encoder.a as r7.d_2
                    val jsonContext = r7.e_2(writer, config.a, config.b, config.c, config.d)
                    jsonContext.f(batch)
                    jsonContext.h()
                    // The writer is flushed but not closed, so this flush is what moves its
                    // buffered text into the gzip stream before the gzip stream closes. The inner
                    // use then closes the gzip stream, before the outer use closes the
                    // connection's stream.
                    jsonContext.b.flush()
                }
            }
        } catch (e: ConnectException) {
            V4_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return D1.Z_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            V4_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return D1.Z_2(500, null, 0L)
        } catch (e: EncodingException) {
            V4_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return D1.Z_2(400, null, 0L)
        } catch (e: IOException) {
            V4_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return D1.Z_2(400, null, 0L)
        }
        val code = com.dynatrace.android.callback.a_2.i(httpConnection)
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", code))
        }
        V4_2.a("CctTransportBackend", "Content-Type: %s",
            com.dynatrace.android.callback.a_2.c(httpConnection, "Content-Type"))
        V4_2.a("CctTransportBackend", "Content-Encoding: %s",
            com.dynatrace.android.callback.a_2.c(httpConnection, "Content-Encoding"))
        // A code that is neither a redirect nor 200, such as 204, returns at once with no URL and
        // a wait of 0.
        if (code != 302 && code != 301 && code != 307) {
            if (code != 200) {
                return D1.Z_2(code, null, 0L)
            }
            return com.dynatrace.android.callback.a_2.e(httpConnection).use { input ->
                val body = if ("gzip" == com.dynatrace.android.callback.a_2.c(httpConnection, "Content-Encoding")) {
                    GZIPInputStream(input)
                } else {
                    input
                }
                body.use { stream ->
                    val nextRequestWait = g5.m_2.a(BufferedReader(InputStreamReader(stream))).a
                    D1.Z_2(code, null, nextRequestWait)
                }
            }
        }
        // For 301, 302 and 307, the Location header becomes the returned URL and the wait is 0.
        val location = com.dynatrace.android.callback.a_2.c(httpConnection, "Location")
        return D1.Z_2(code, URL(location), 0L)
    }

    fun g() {
        val cell = target as AttachmentFormCell
        // m runs on the cell before l.
        cell.m()
        cell.l()
    }

    override fun invoke(value: Any?) {
        // value must be a G_2; kind chooses which listener method is called and how target is
        // cast. Kind 26 passes the T field of target's a rather than target itself, and any kind
        // other than 23 to 27 passes target as a list to y.
        val listener = value as m1.G_2
        when (kind) {
            23 -> listener.r(target as m1.z_2)
            24 -> listener.h(target as m1.T)
            25 -> listener.e(target as o1.c_2)
            26 -> listener.r((target as t1.t_2).a.T)
            27 -> listener.F(target as m1.B_2)
            else -> listener.y(target as List<Any?>)
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            // Kind 2 hands the result to the requisitions fragment. Any other kind reads the
            // barcode under BARCODE_RESULT_KEY, which is null if absent, and sets it as the text
            // of the cell's h.
            2 -> RequisitionsFragment.handleFragmentResult(target as RequisitionsFragment, requestKey, result)
            else -> {
                val cell = target as SimplePropertyFormCell
                val barcode = result.getString(QRCodeReaderDialogFragment.BARCODE_RESULT_KEY)
                cell.h.setText(barcode)
            }
        }
    }

    override fun p(view: View): Boolean {
        // Returns whatever the drag handle view's a returns.
        return (target as BottomSheetDragHandleView).a()
    }
}
