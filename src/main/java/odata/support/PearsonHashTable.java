/*
 * Builds and checks a 259-entry Pearson hashing table once, when the class initializes. The table
 * is made of one byte from each of the first 256 characters of a literal, keeping the low 8 bits.
 * Each of the three loops uses a boolean flag that skips the first increment, so its index starts
 * at 0. The seen-flags in intArray check that the bytes form a permutation in which no entry
 * equals its own index. If a check fails, assertionFailed is called. If that call returns, throw
 * null raises a NullPointerException, so class initialization fails and TABLE is never set.
 * Entries 256 to 258 copy entries 0 to 2.
 */
package odata.support;

public abstract class PearsonHashTable {
    public static final IntArray TABLE;

    static {
        ByteCharBuffer byteCharBufferA = new ByteCharBuffer(256, 0);
        boolean z = true;
        int i = 0;
        boolean z2 = true;
        while (true) {
            if (z2) {
                z2 = false;
            } else {
                i++;
            }
            if (i >= 256) {
                break;
            }
            byteCharBufferA.appendByte((byte) "".charAt(i));
        }
        byte[] bytesReadOnly = byteCharBufferA.toBytesReadOnly();
        IntArray intArray = new IntArray(256);
        IntArray intArray2 = new IntArray(259);
        // Every entry must move its index, and every byte value must appear once.
        boolean z3 = true;
        int i2 = 0;
        while (true) {
            if (z3) {
                z3 = false;
            } else {
                i2++;
            }
            if (i2 >= 256) {
                break;
            }
            int i3 = bytesReadOnly[i2] & 255;
            if (i3 == i2) {
                StringUtils.assertionFailed("/Users/home/builder/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/core/PearsonHashing.xs:184:13");
                throw null;
            }
            intArray.values[i3] = 1;
            intArray2.values[i2] = i3;
        }
        boolean z4 = true;
        int i4 = 0;
        while (true) {
            if (z4) {
                z4 = false;
            } else {
                i4++;
            }
            if (i4 >= 256) {
                break;
            }
            if (intArray.values[i4] != 1) {
                StringUtils.assertionFailed("/Users/home/builder/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/core/PearsonHashing.xs:191:13");
                throw null;
            }
        }
        // Repeat the first three entries after the end of the table.
        int i5 = 0;
        while (true) {
            if (z) {
                z = false;
            } else {
                i5++;
            }
            if (i5 >= 3) {
                break;
            }
            intArray2.values[i5 + 256] = intArray2.values[i5];
        }
        TABLE = intArray2;
    }
}
