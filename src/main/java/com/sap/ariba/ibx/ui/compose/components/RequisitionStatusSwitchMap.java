/*
 * Static table giving each RequisitionStatus ordinal a case number: DENIED is 1, APPROVED is 2,
 * any other status stays 0.
 */
package com.sap.ariba.ibx.ui.compose.components;

import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus;

public abstract class RequisitionStatusSwitchMap {
  public static final int[] $SwitchMap$com$sap$ariba$ibx$data$dto$requisition$RequisitionStatus;

  // Maps enum ordinals to switch case indices.
  static {
    int[] ordinals = new int[RequisitionStatus.values().length];
    try {
      // Each entry has its own try, so a constant absent at run time leaves its slot 0 instead of
      // failing class setup.
      ordinals[RequisitionStatus.DENIED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[RequisitionStatus.APPROVED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$sap$ariba$ibx$data$dto$requisition$RequisitionStatus = ordinals;
  }
}
