package app.crypto.asn;

import nd.Y_2;
import nd.f_2;
import nd.g_2;
import nd.m_2;
import nd.p_2;
import nd.s_2;
import nd.v_2;

public final class SequencePair extends m_2
{
    public p_2 algorithm;
    public f_2 parameters;

    public SequencePair() {}

    /**
     * Returns the same object when it is already a SequencePair and throws on null; otherwise
     * element 0 must be a p_2 or the cast fails.
     */
    public static SequencePair fromObject(f_2 obj)
    {
        if (obj instanceof SequencePair)
        {
            return (SequencePair) obj;
        }

        if (obj == null)
        {
            throw new IllegalArgumentException("null value in getInstance()");
        }

        v_2 sequence = v_2.H(obj);
        SequencePair result = new SequencePair();

        result.algorithm = (p_2) sequence.L(0);
        result.parameters = sequence.L(1);

        return result;
    }


    @Override
    public s_2 k()
    {
        // Elements are added in the order fromObject reads them: algorithm, then parameters.
        g_2 vector = new g_2(2);

        vector.a(algorithm);
        vector.a(parameters);

        Y_2 seq = new Y_2(vector);

        seq.c = -1;
        return seq;
    }
}
