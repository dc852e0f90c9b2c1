/*
 * Wraps a list of ids; toString prints the list inside Params(ids=...).
 */
package com.sap.ariba.ibx.domain.usecase

data class IdsParams(val ids: List<String>) {
    override fun toString(): String = "Params(ids=$ids)"
}
