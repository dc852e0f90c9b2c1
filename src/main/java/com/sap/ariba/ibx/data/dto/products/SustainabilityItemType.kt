/*
 * Kinds of sustainability figure a SustainabilityItem can carry.
 */
package com.sap.ariba.ibx.data.dto.products

enum class SustainabilityItemType {
  CarbonFootPrint , Packaging , EnergyConsumption
}
