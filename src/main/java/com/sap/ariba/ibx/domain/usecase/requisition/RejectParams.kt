/*
 * Holds the unique name and a required, non-null comment for the reject path.
 */
package com.sap.ariba.ibx.domain.usecase.requisition

data class RejectParams(val uniqueName: String, val comment: String) {
    override fun toString(): String = "Params(uniqueName=$uniqueName, comment=$comment)"
}
