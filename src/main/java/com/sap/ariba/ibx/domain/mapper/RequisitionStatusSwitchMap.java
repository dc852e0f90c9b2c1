/*
 * Builds, once when the class loads, an int table indexed by RequisitionStatus ordinal whose
 * entries are case numbers 1 to 11, in the order APPROVED, DENIED, COMPOSING, SUBMITTED, ORDERING,
 * ORDERED, RECEIVING, RECEIVED, INVOICING, INVOICED, UNKNOWN. The table is sized from values(), so
 * a constant not listed here keeps 0, which matches no case label.
 */
package com.sap.ariba.ibx.domain.mapper;

import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus;

public abstract class RequisitionStatusSwitchMap {

    // Maps RequisitionStatus ordinals to the case labels of switches over RequisitionStatus.
    public static final int[] $SwitchMap$com$sap$ariba$ibx$data$dto$requisition$RequisitionStatus;

    static {
        int[] ordinals = new int[RequisitionStatus.values().length];
        // Each assignment sits in its own try: a constant missing at run time throws
        // NoSuchFieldError, which is swallowed, so only that slot stays 0 and the rest are still
        // filled.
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
            // For example, UNKNOWN maps to 11 wherever it sits in the enum, since the slot comes
            // from its ordinal, not from its place here.
            ordinals[RequisitionStatus.UNKNOWN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$sap$ariba$ibx$data$dto$requisition$RequisitionStatus = ordinals;
    }

}
