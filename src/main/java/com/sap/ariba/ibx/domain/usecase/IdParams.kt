/*
 * Wraps a single id as a parameter; toString prints it as Params(id=...).
 */
package com.sap.ariba.ibx.domain.usecase

data class IdParams(val id: String) {
    override fun toString(): String = "Params(id=$id)"
}
