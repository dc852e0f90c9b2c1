/*
 * Tests SequenceWrapper and SequencePair against Bouncy Castle's DER encoding. Two pairs that
 * share one algorithm identifier are written as a DER set, parsed back, and read through the
 * wrapper's all and first views.
 */
package app.crypto.asn

import asn1.oid.ObjectIdentifiers
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.ASN1Set
import org.bouncycastle.asn1.DERSet
import org.bouncycastle.asn1.DERUTF8String
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SequenceWrapperTest {
    private fun pair(text: String) = SequencePair().apply {
        algorithm = ObjectIdentifiers.FIRST_IDENTIFIER
        parameters = DERUTF8String(text)
    }

    @Test
    fun pairsSurviveADerRoundTrip() {
        // Each pair becomes its ASN.1 primitive before the set is built, so the set is encoded
        // from DER objects only.
        val encoded = DERSet(arrayOf(pair("a").toASN1Primitive(), pair("b").toASN1Primitive())).encoded
        val wrapper = SequenceWrapper().apply { sequence = ASN1Primitive.fromByteArray(encoded) as ASN1Set }

        val pairs = wrapper.all
        assertEquals(listOf("a", "b"), pairs.map { (it.parameters as DERUTF8String).string })
        assertEquals("0.4.0.127.0.15.1.1.13.0", pairs[0].algorithm.id)
        // first is the same pair that all lists at index 0.
        assertEquals(wrapper.first.parameters, pairs[0].parameters)
        // An empty set has no first pair, so first gives null.
        assertNull(SequenceWrapper().apply { sequence = DERSet() }.first)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aNullPairIsRejected() {
        // fromObject refuses null with IllegalArgumentException.
        SequencePair.fromObject(null)
    }
}
