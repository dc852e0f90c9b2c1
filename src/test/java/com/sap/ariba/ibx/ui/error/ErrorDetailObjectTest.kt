package com.sap.ariba.ibx.ui.error

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The error-details screen's "ExceptionDetails" argument: each entry needs "error", whose fields default to "". */
class ErrorDetailObjectTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun detailsDecodeWithDefaultsAndEncodeBack() {
        val text = """[{"error":{"code":"E42","message":"Budget exceeded","target":"line 1"}},{"error":{"code":"E7"}}]"""
        val details = json.decodeFromString<ArrayList<ErrorDetailObject>>(text)
        assertEquals(ErrorDetailMessage("E42", "Budget exceeded", "line 1"), details[0].error)
        assertEquals(ErrorDetailMessage("E7", "", ""), details[1].error)
        assertEquals(details, json.decodeFromString<ArrayList<ErrorDetailObject>>(json.encodeToString(details)))
    }

    @Test(expected = SerializationException::class)
    fun entryWithoutErrorIsRejected() {
        json.decodeFromString<ArrayList<ErrorDetailObject>>("""[{"code":"E1"}]""")
    }
}
