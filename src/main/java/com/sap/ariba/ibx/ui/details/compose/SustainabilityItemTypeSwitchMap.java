/*
 * Static table mapping SustainabilityItemType ordinals to case numbers: CarbonFootPrint is 1,
 * Packaging is 2, EnergyConsumption is 3, and anything else is 0.
 */
package com.sap.ariba.ibx.ui.details.compose;

import com.sap.ariba.ibx.data.dto.products.SustainabilityItemType;

public abstract class SustainabilityItemTypeSwitchMap {
  public static final int[] $SwitchMap$com$sap$ariba$ibx$data$dto$products$SustainabilityItemType;

  // Maps enum ordinals to switch case indices.
  static {
    // One slot for each runtime constant; a constant missing at run time is caught, and its slot
    // stays 0.
    int[] ordinals = new int[SustainabilityItemType.values().length];
    try {
      ordinals[SustainabilityItemType.CarbonFootPrint.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[SustainabilityItemType.Packaging.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[SustainabilityItemType.EnergyConsumption.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$sap$ariba$ibx$data$dto$products$SustainabilityItemType = ordinals;
  }
}
