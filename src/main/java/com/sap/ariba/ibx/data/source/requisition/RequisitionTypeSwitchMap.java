/*
 * Builds, once at class load, a table that turns a RequisitionType ordinal into a case number,
 * with any slot left unset reading 0.
 */
package com.sap.ariba.ibx.data.source.requisition;

import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType;
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus;

public abstract class RequisitionTypeSwitchMap {

    // Holds the RequisitionType ordinal table; the RequisitionStatus table is built but not stored.
    public static final int[] $SwitchMap$com$sap$ariba$ibx$api$ariba$data$service$requisition$RequisitionType;

    static {
        int[] typeOrdinals = new int[RequisitionType.values().length];
        try {
            // Slots are set by position rather than through ordinal(), so the first declared
            // RequisitionType gets case 1 and the second gets 2.
            typeOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Reading BUYER first means that if the constant is missing, NoSuchFieldError is
            // thrown before slot 1 is set, leaving it at 0.
            RequisitionType type = RequisitionType.BUYER;
            typeOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        int[] statusOrdinals = new int[RequisitionStatus.values().length];
        try {
            statusOrdinals[RequisitionStatus.SUBMITTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusOrdinals[RequisitionStatus.APPROVED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusOrdinals[RequisitionStatus.RECEIVED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusOrdinals[RequisitionStatus.DENIED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$sap$ariba$ibx$api$ariba$data$service$requisition$RequisitionType = typeOrdinals;
    }

}
