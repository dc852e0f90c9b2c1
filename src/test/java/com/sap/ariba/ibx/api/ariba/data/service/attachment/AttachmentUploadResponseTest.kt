/*
 * Decodes an upload answer whose keys come in a different order from the constructor's, compares
 * it with an expected value, and checks that encoding and decoding again gives an equal object. A
 * second answer without the user key is decoded inside runCatching, and the test expects a
 * NullPointerException.
 */
package com.sap.ariba.ibx.api.ariba.data.service.attachment

import kotlinx.serialization.json.Json
import o8.AttachmentUploadResponse
import o8.UploadingUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The answer to an attachment upload is read in full, and an incomplete one is refused. */
class AttachmentUploadResponseTest {
    @Test
    fun theUploadAnswerIsReadWhateverTheKeyOrderAndNeedsEveryField() {
        val text = """{"baseId":"AT42","user":{"value":"Alex Sample","baseId":"U1"},"name":"quote.pdf",""" +
            """"timeCreated":"1700000000000","isExternal":false}"""
        val response = Json.decodeFromString(AttachmentUploadResponse.serializer(), text)
        // The constructor order is isExternal, name, timeCreated, baseId, user, while
        // UploadingUser takes baseId before value, the reverse of the JSON.
        assertEquals(AttachmentUploadResponse(false, "quote.pdf", "1700000000000", "AT42", UploadingUser("U1", "Alex Sample")), response)
        assertEquals(response, Json.decodeFromString(AttachmentUploadResponse.serializer(),
            Json.encodeToString(AttachmentUploadResponse.serializer(), response)))

        val missingUser = runCatching {
            Json.decodeFromString(AttachmentUploadResponse.serializer(), """{"baseId":"AT42","name":"a","timeCreated":"1","isExternal":true}""")
        }
        assertTrue(missingUser.exceptionOrNull() is NullPointerException)
    }
}
