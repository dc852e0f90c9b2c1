/*
 * Builds, once when its own class loads, a separate int array with the same
 * RequisitionStatus-to-case mapping as RequisitionStatusSwitchMap: APPROVED 1 through UNKNOWN 11,
 * unlisted constants 0. Each class allocates its own array, so writing into one table leaves the
 * other unchanged.
 */
package com.sap.ariba.ibx.domain.mapper;

import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus;

public abstract class RequisitionStatusSwitchMapCopy {

    // Maps RequisitionStatus ordinals to the case labels of switches over RequisitionStatus.
    public static final int[] $SwitchMap$com$sap$ariba$ibx$data$dto$requisition$RequisitionStatus;

    static {
        int[] ordinals = new int[RequisitionStatus.values().length];
        // A constant missing at run time throws NoSuchFieldError here; the empty catch keeps its
        // slot at 0 and moves on to the next entry.
        try {
            ordinals[RequisitionStatus.APPROVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[RequisitionStatus.DENIED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[RequisitionStatus.COMPOSING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[RequisitionStatus.SUBMITTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[RequisitionStatus.ORDERING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[RequisitionStatus.ORDERED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[RequisitionStatus.RECEIVING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[RequisitionStatus.RECEIVED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[RequisitionStatus.INVOICING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[RequisitionStatus.INVOICED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Slots are chosen by ordinal(), so reordering the enum keeps UNKNOWN at case 11.
            ordinals[RequisitionStatus.UNKNOWN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$sap$ariba$ibx$data$dto$requisition$RequisitionStatus = ordinals;
    }

}
