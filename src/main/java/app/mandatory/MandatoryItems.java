package app.mandatory;

import java.util.ArrayList;

public final class MandatoryItems implements MandatoryItem {
    /**
     * The list is kept by reference, so later changes to it alter equals and hashCode.
     */
    public final ArrayList mandatoryItems;

    public MandatoryItems(ArrayList mandatoryItems) {
        this.mandatoryItems = mandatoryItems;
    }

    /** From any list (the product details' mandatory products): kept as a copy. */
    public MandatoryItems(java.util.List mandatoryItems) {
        this(new ArrayList(mandatoryItems));
    }

    /** The rows under the details screen's name: the products that must be ordered with the one shown. */
    @SuppressWarnings("unchecked")
    public ArrayList<mandatorylist.ActionButton> getProducts() {
        return mandatoryItems;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MandatoryItems) {
                // Same items in the same order, as ArrayList.equals defines it.
                return this.mandatoryItems.equals(((MandatoryItems) obj).mandatoryItems);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.mandatoryItems.hashCode();
    }

    public String toString() {
        return "MandatoryItems(mandatoryItems=" + this.mandatoryItems + ")";
    }
}
