package app.crypto.asn;

import nd.f_2;
import nd.m_2;
import nd.s_2;
import nd.w_2;

public final class SequenceWrapper extends m_2
{
    public w_2 sequence;

    @Override
    public s_2 k()
    {
        return sequence;
    }

    public SequencePair getFirst()
    {
        f_2[] elements = sequence.a;
        // An empty set yields null rather than an exception.
        if (elements.length == 0)
        {
            return null;
        }


        return SequencePair.fromObject(elements[0]);
    }

    public SequencePair[] getAll()
    {
        w_2 set = sequence;
        SequencePair[] samps = new SequencePair[set.a.length];

        // Each element goes through SequencePair.fromObject, so one element that cannot be
        // converted makes the whole call throw.
        for (int i = 0; i != samps.length; i++)
        {
            samps[i] = SequencePair.fromObject(set.a[i]);
        }

        return samps;
    }
}
