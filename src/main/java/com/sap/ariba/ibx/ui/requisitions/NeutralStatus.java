/*
 * Status style that carries only a text resource id, kept in its own field and returned by
 * getTextStringResId. Unlike the type-only equality of the approved and denied styles, equality
 * and hash code follow that id, so two NeutralStatus objects with the same id are equal. toString
 * hands a builder holding the class prefix, the id and a closing parenthesis to
 * StringBuilderUtils.
 */
package com.sap.ariba.ibx.ui.requisitions;

import text.StringBuilderUtils;

public final class NeutralStatus extends RequisitionStatusStyle {

    public final int textStringResId;

    public NeutralStatus(int textStringResId) {
        super(textStringResId);
        this.textStringResId = textStringResId;
    }

    @Override
    public final int getTextStringResId() {
        return this.textStringResId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NeutralStatus)) {
            return false;
        }
        NeutralStatus other = (NeutralStatus) o;
        return this.textStringResId == other.textStringResId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.textStringResId);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendToString(new StringBuilder("Neutral(textStringResId="), this.textStringResId, ")");
    }
}
