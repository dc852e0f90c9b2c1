/*
 * Status style for denied requisitions, with a shared instance that pairs the denied text
 * resource, a denied-status icon and the negative semantic color. Equality is by type alone, so
 * two DeniedStatus objects compare equal even if they were built with different icons or colors.
 * Their fixed hash code is consistent with that.
 */
package com.sap.ariba.ibx.ui.requisitions;

import com.sap.ariba.ibx.R;
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus;
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors;

public final class DeniedStatus extends RequisitionStatusStyle {

    public static final DeniedStatus denied = new DeniedStatus(
            RequisitionStatus.DENIED.getResourceId(),
            R.drawable.ic_status_denied,
            FioriSemanticColors.NEGATIVE
    );

    public DeniedStatus(final int textResourceId, final int iconId, final FioriSemanticColors semanticColor) {
        super(textResourceId, iconId, semanticColor);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeniedStatus)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 1402838922;
    }

    @Override
    public String toString() {
        return "Denied";
    }
}
