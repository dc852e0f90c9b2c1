/*
 * Decodes the screen's JSON list of ErrorDetailObject entries with a Json that ignores unknown
 * keys, and checks that fields missing inside "error" fall back to defaults. It also round-trips
 * the decoded list, rejects an entry that lacks "error", and decodes the text that
 * ErrorDetailLines builds from a wrapped service error.
 */
package com.sap.ariba.ibx.ui.error

import com.google.android.gms.internal.mlkit_vision_barcode.ErrorDetailLines
import com.sap.ariba.ibx.domain.RequisitionCannotBeViewedError
import com.sap.cloud.mobile.kotlin.odata.DataServiceException
import errors.ErrorDetails
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The error-details screen's "ExceptionDetails" argument: each entry needs "error", whose fields default to "". */
class ErrorDetailObjectTest {
    /**
     * ignoreUnknownKeys only skips extra fields; it does not excuse a missing required key, which
     * the rejection test depends on.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun detailsDecodeWithDefaultsAndEncodeBack() {
        // The second entry gives only a code, so its message and target take their defaults.
        val text = """[{"error":{"code":"E42","message":"Budget exceeded","target":"line 1"}},{"error":{"code":"E7"}}]"""
        val details = json.decodeFromString<ArrayList<ErrorDetailObject>>(text)
        assertEquals(ErrorDetailMessage("E42", "Budget exceeded", "line 1"), details[0].error)
        assertEquals(ErrorDetailMessage("E7", "", ""), details[1].error)
        // Encoding the decoded list and decoding it again must give an equal list.
        assertEquals(details, json.decodeFromString<ArrayList<ErrorDetailObject>>(json.encodeToString(details)))
    }

    @Test(expected = SerializationException::class)
    fun entryWithoutErrorIsRejected() {
        // The top-level "code" is ignored as unknown, but the entry has no "error", so decoding
        // fails.
        json.decodeFromString<ArrayList<ErrorDetailObject>>("""[{"code":"E1"}]""")
    }

    /** The menu's error banner hands the details of a service error to this screen as the list's text. */
    @Test
    fun theBannerDetailsOfAServiceErrorDecodeHere() {
        val detail = ErrorDetails().apply { code = "E42"; message = "Budget exceeded"; target = "line 1" }
        // The detail is nested as the cause's errorDetails item, and that cause is wrapped in a
        // RequisitionCannotBeViewedError.
        val cause = DataServiceException().apply { errorDetails = ErrorDetails().apply { details.items += detail } }
        val lines = ErrorDetailLines.of(RequisitionCannotBeViewedError(cause))
        // The lines' toString() is the JSON list text, which is decoded exactly as the screen
        // decodes its argument.
        val decoded = json.decodeFromString<ArrayList<ErrorDetailObject>>(lines.toString())
        assertEquals(listOf(ErrorDetailMessage("E42", "Budget exceeded", "line 1")), decoded.map { it.error })
    }
}
