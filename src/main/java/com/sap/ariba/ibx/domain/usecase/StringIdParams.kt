/*
 * Wraps one string id; toString prints Params(id=...), the same text IdParams gives.
 */
package com.sap.ariba.ibx.domain.usecase

data class StringIdParams(val id: String) {
    override fun toString(): String = "Params(id=$id)"
}
