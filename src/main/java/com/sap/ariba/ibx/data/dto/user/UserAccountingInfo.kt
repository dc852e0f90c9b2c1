/*
 * Pairs an accounting field name with its value; both default to empty.
 */
package com.sap.ariba.ibx.data.dto.user

data class UserAccountingInfo(
    val name: String = "",
    val value: String = ""
)
