/*
 * Wraps a single requisition ID string. Equality, hash and text form all derive from that one
 * value, so equal IDs give equal params.
 */
package com.sap.ariba.ibx.domain.usecase

class RequisitionIdParams(val requisitionId: String) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RequisitionIdParams) return false

    if (requisitionId != other.requisitionId) return false

    return true
  }

  override fun hashCode(): Int = requisitionId.hashCode()

  override fun toString(): String = "Params(requisitionId=$requisitionId)"
}
