/*
 * Serializable value that holds one ConfigurationType, the system selection; equality, hash code
 * and text form all depend only on that field.
 */
package com.sap.ariba.ibx.global.mobileservice.jsonproperty.configuration;

import com.sap.cloud.mobile.foundation.settings.policies.e_2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.l_2;

/**
 * Serializable configuration holding the system selection.
 */
@Serializable
public final class Configuration extends e_2 {
    public static final Configuration$Companion Companion = new Configuration$Companion();
    public final ConfigurationType systemSelection;

    /**
     * Deserialization constructor where bit 0 of seenMask says whether systemSelection was present
     * in the input. A mask of 1 or 3 stores the value. A mask of 0 or 2 calls l_2.j with the
     * descriptor, the mask and the required mask 1, then throws.
     */
    public Configuration(int seenMask, ConfigurationType configurationType) {
        super();
        if (1 == (seenMask & 1)) {
            this.systemSelection = configurationType;
        } else {
            l_2.j(Configuration$$serializer.INSTANCE.getDescriptor(), seenMask, 1);
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Configuration)) {
            return false;
        }
        return this.systemSelection == ((Configuration) obj).systemSelection;
    }

    @Override
    public final int hashCode() {
        return this.systemSelection.hashCode();
    }

    @Override
    public final String toString() {
        return "Configuration(systemSelection=" + this.systemSelection + ')';
    }
}
