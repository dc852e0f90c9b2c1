/*
 * Turns each element of a v_2 sequence into a SequenceWrapper and keeps an encoded form, which k()
 * returns. Equality compares encodings first and then falls back to the factory's a method. The
 * hash XORs over every pair and is computed only once.
 */
package app.crypto.asn;

import com.google.android.gms.internal.mlkit_vision_barcode.u0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.v0_2;
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.E_2;

import nd.Y_2;
import nd.e_2;
import nd.f_2;
import nd.m_2;
import nd.s_2;
import nd.v_2;
import nd.w_2;

public final class EntryList
        extends m_2
        implements e_2 {
    /**
     * Factory that fromObject gives to every EntryList it builds.
     */
    public static final Hd.a_2 CONVERTER = Hd.a_2.d;
    public final u0_2 factory;
    public final SequenceWrapper[] items;
    public final Y_2 encoded;

    /**
     * Set on the first hashCode call; later calls return cachedHash without recomputing.
     */
    public boolean hashed;
    public int cachedHash;

    public EntryList(u0_2 factory, v_2 sequence) {
        final int length = sequence.size();
        this.factory = factory;
        this.items = new SequenceWrapper[length];

        boolean isCanonical = true;

        for (int i = 0; i < length; i++) {
            final f_2 obj = sequence.L(i);
            SequenceWrapper wrapper;
            if (obj instanceof SequenceWrapper) {
                wrapper = (SequenceWrapper) obj;
            } else if (obj != null) {
                wrapper = new SequenceWrapper();
                wrapper.sequence = w_2.G(obj);
            } else {
                wrapper = null;
            }

            // Stays true only while every element is already a SequenceWrapper or is null, since a
            // null maps to null and compares equal.
            isCanonical &= (wrapper == obj);
            items[i] = wrapper;
        }

        // If no element was rewrapped, the sequence's own C() result is kept as the encoding;
        // otherwise a new Y_2 is built from the wrapped items.
        if (isCanonical) {
            this.encoded = (Y_2) sequence.C();
        } else {
            this.encoded = new Y_2(items);
        }
    }

    /**
     * An EntryList input is returned as it is and null gives null; anything else is read through
     * v_2.H and paired with CONVERTER.
     */
    public static EntryList fromObject(Object object) {
        if (object instanceof EntryList) {
            return (EntryList) object;
        }

        if (object != null) {
            final v_2 sequence = v_2.H(object);
            return new EntryList(CONVERTER, sequence);
        }

        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof EntryList || obj instanceof v_2) {
            // The other object's k() form is tested against this encoding first. Only on a
            // mismatch is it converted and passed to factory.a, and any exception there counts as
            // not equal.
            final s_2 second = ((f_2) obj).k();

            if (this.encoded.z(second)) {
                return true;
            }

            try {
                return this.factory.a(this, fromObject(obj));
            } catch (Exception e) {
                return false;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        if (hashed)
            return cachedHash;

        hashed = true;
        SequenceWrapper[] wrappers = items.clone();
        int hash = 0;

        // XOR makes the result independent of wrapper order: contributions 5 then 3 give 6, and so
        // do 3 then 5. A wrapper whose a array holds more than one entry adds every pair; any
        // other wrapper adds only its first.
        for (int i = 0; i != wrappers.length; i++) {
            SequenceWrapper wrapper = wrappers[i];
            if (wrapper.sequence.a.length > 1) {
                SequencePair[] pairs = wrapper.getAll();
                for (int j = 0; j != pairs.length; j++) {
                    hash = hash ^ E_2.h(pairs[j].algorithm.a) ^ v0_2.b(pairs[j].parameters).hashCode();
                }
            } else {
                hash = hash ^ E_2.h(wrapper.getFirst().algorithm.a) ^ v0_2.b(wrappers[i].getFirst().parameters).hashCode();
            }
        }

        cachedHash = hash;
        return hash;
    }

    @Override
    public s_2 k() {
        return encoded;
    }

    @Override
    public String toString() {
        return this.factory.d(this);
    }
}
