/*
 * Immutable width-height pair with value equality and a string form such as 640x480.
 */
package app.geometry;

public final class Dimension {
    public final int h;

    public final int w;

    /**
     * Arguments come as width then height, the reverse of the field declaration order.
     */
    public Dimension(int w, int h) {
        this.w = w;
        this.h = h;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dimension)) {
            return false;
        }
        Dimension dimension = (Dimension) obj;
        return this.w == dimension.w && this.h == dimension.h;
    }

    public int hashCode() {
        int w = this.w;
        // Swaps w's 16-bit halves and XORs in h; for w=1, h=2 this gives 65536 ^ 2 = 65538.
        return ((w << 16) ^ (w >>> 16)) ^ this.h;
    }

    public String toString() {
        return this.w + "x" + this.h;
    }
}
