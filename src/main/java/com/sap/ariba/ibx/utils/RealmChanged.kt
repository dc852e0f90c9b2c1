/*
 * Carries the previous and new realm names of one realm switch.
 */
package com.sap.ariba.ibx.utils

data class RealmChanged(
    val previousRealm: String,
    val realm: String
) : ItemListener
