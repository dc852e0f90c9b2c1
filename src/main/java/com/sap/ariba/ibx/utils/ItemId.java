/*
 * Gives each instance an identity taken from the upper 64 bits of a random UUID. Equality, hash
 * code and string form all rest on that one long. Two separately created ids match only if those
 * bits happen to collide.
 */
package com.sap.ariba.ibx.utils;

import java.util.UUID;

public final class ItemId extends ItemBase {
    public final long mostSignificantBits;

    public ItemId() {
        // Only the most significant half of the UUID is kept; the lower 64 bits are dropped.
        long mostSignificantBits = UUID.randomUUID().getMostSignificantBits();
        this.mostSignificantBits = mostSignificantBits;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemId)) return false;
        final ItemId other = (ItemId) o;
        return this.mostSignificantBits == other.mostSignificantBits;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(mostSignificantBits);
    }

    @Override
    public final String toString() {
        return "HasItem(id=" + this.mostSignificantBits + ")";
    }
}
