/*
 * Wraps an ASN1Set whose elements are read as SequencePair values; it encodes as the set itself.
 */
package app.crypto.asn;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;

public final class SequenceWrapper extends ASN1Object
{
    public ASN1Set sequence;

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        return sequence;
    }

    public SequencePair getFirst()
    {
        ASN1Encodable[] elements = sequence.toArray();
        // An empty set yields null rather than throwing.
        if (elements.length == 0)
        {
            return null;
        }


        return SequencePair.fromObject(elements[0]);
    }

    public SequencePair[] getAll()
    {
        ASN1Set set = sequence;
        SequencePair[] samps = new SequencePair[set.size()];

        // Results keep the set's element order, and any element that SequencePair.fromObject
        // cannot parse makes the whole call throw.
        for (int i = 0; i != samps.length; i++)
        {
            samps[i] = SequencePair.fromObject(set.getObjectAt(i));
        }

        return samps;
    }
}
