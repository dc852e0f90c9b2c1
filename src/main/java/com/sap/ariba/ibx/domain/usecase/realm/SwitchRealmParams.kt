/*
 * Names the realm that the realm switch moves to.
 */
package com.sap.ariba.ibx.domain.usecase.realm

data class SwitchRealmParams(
    val realmName: String
) {
    override fun toString(): String = "Params(realmName=$realmName)"
}
