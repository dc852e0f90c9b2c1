/*
 * Encodes a full header-update payload with the default Json and compares it with the exact
 * expected text, which fixes key names, key order and null output together. A second test covers a
 * money custom field with a blank amount and checks that decoding leaves a blank Value as it was.
 */
package com.sap.ariba.ibx.api.ariba.data.service.requisition

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The JSON that a header update sends: money fields as Amount and Currency, blanks as null. */
class RequisitionPayloadTest {
    private val json = Json

    @Test
    fun headerUpdateCarriesCustomFieldsInTheirWireForm() {
        // The money field's value "ignored" is not written, because the amount and currency are
        // set, so only Name, Amount and Currency appear. The text field's single space goes out as
        // "Value":null, with no Amount or Currency keys.
        val payload = RequisitionPayload(
            "3", "Laptops",
            HeaderFieldsPayload(
                NeedByPayload("1700000000000"),
                HoldTillDatePayload(null),
                DeliverToPayload("Me"),
                listOf(
                    CustomFieldPayload(value = "ignored", name = "cus_MoneyCustom", amount = "12.50", currency = "EUR"),
                    CustomFieldPayload(value = " ", name = "cus_Text")
                ),
                MobileShipToPayload(baseId = "B1")
            )
        )
        assertEquals(
            """{"Version":"3","Name":"Laptops","HeaderFields":{"needBy":{"Value":"1700000000000"},""" +
                """"holdTill":{"Value":null},"deliverTo":{"Value":"Me"},"customFieldSet":[""" +
                """{"Name":"cus_MoneyCustom","Amount":"12.50","Currency":"EUR"},{"Name":"cus_Text","Value":null}],""" +
                """"mobileShipTo":{"BaseId":"B1"}}}""",
            json.encodeToString(payload)
        )
    }

    @Test
    fun aBlankAmountDropsTheCurrencyAndDecodingKeepsBlanks() {
        val blank = CustomFieldPayload(name = "cus_MoneyCustom", amount = " ", currency = "EUR")
        // A blank amount becomes null and takes the currency with it, even though EUR was given.
        // Both keys are still written.
        assertEquals("""{"Name":"cus_MoneyCustom","Amount":null,"Currency":null}""", json.encodeToString(blank))
        assertEquals(
            CustomFieldPayload(value = " ", name = "cus_Text"),
            json.decodeFromString<CustomFieldPayload>("""{"Name":"cus_Text","Value":" "}""")
        )
        // Encoding and then decoding gives the original with amount and currency cleared, because
        // the blanks were already null on the wire.
        assertEquals(blank.copy(amount = null, currency = null), json.decodeFromString<CustomFieldPayload>(json.encodeToString(blank)))
    }
}
