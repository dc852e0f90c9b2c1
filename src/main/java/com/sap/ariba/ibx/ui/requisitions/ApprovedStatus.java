/*
 * Status style for approved requisitions, with one shared instance that uses the approved status
 * text resource. Equality is by type alone, so any two ApprovedStatus objects are equal and share
 * a constant hash code.
 */
package com.sap.ariba.ibx.ui.requisitions;

import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus;

public final class ApprovedStatus extends RequisitionStatusStyle {

    public static final ApprovedStatus approved = new ApprovedStatus(RequisitionStatus.APPROVED.getResourceId());

    public ApprovedStatus(final int textResourceId) {
        super(textResourceId);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApprovedStatus)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -186496282;
    }

    @Override
    public String toString() {
        return "Approved";
    }
}
