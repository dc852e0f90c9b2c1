/*
 * A ProfileIcon that holds one character. Two InitialIcons are equal when their characters match,
 * and the hash is the character's own value, so 'A' and 'a' differ.
 */
package com.sap.ariba.ibx.ui.profile;

public final class InitialIcon extends ProfileIcon {
    public final char initial;

    public InitialIcon(final char initial) {
        this.initial = initial;
    }

    @Override
    public String toString() {
        return "Initial(char=" + initial + ")";
    }

    @Override
    public int hashCode() {
        return Character.hashCode(this.initial);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof InitialIcon) {
            final InitialIcon initialIcon = (InitialIcon)o;
            return this.initial == initialIcon.initial;
        }
        return false;
    }
}
