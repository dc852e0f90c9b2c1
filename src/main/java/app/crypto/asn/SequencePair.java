/*
 * Models a two-element ASN.1 sequence made of an object identifier and any value, using Bouncy
 * Castle types. fromObject parses an existing encodable into the two fields, and toASN1Primitive
 * writes them back as a DER sequence in the same order: algorithm, then parameters.
 */
package app.crypto.asn;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public final class SequencePair extends ASN1Object
{
    public ASN1ObjectIdentifier algorithm;
    public ASN1Encodable parameters;

    public SequencePair() {}

    /**
     * Returns the same object when it is already a SequencePair and throws on null; otherwise
     * element 0 must be a ASN1ObjectIdentifier or the cast fails.
     */
    public static SequencePair fromObject(ASN1Encodable obj)
    {
        if (obj instanceof SequencePair)
        {
            return (SequencePair) obj;
        }

        if (obj == null)
        {
            throw new IllegalArgumentException("null value in getInstance()");
        }

        // Input that ASN1Sequence.getInstance cannot read as a sequence makes it throw here,
        // before any result exists.
        ASN1Sequence sequence = ASN1Sequence.getInstance(obj);
        SequencePair result = new SequencePair();

        result.algorithm = (ASN1ObjectIdentifier) sequence.getObjectAt(0);
        // Elements past index 1 are ignored.
        result.parameters = sequence.getObjectAt(1);

        return result;
    }


    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector vector = new ASN1EncodableVector(2);

        vector.add(algorithm);
        vector.add(parameters);

        DERSequence seq = new DERSequence(vector);

        return seq;
    }
}
