/*
 * Names a group by its label; as a data class it compares by groupName, so equal labels match the
 * predefined groups.
 */
package com.sap.ariba.ibx.data.dto.user

data class UserGroup(val groupName: String) {
    companion object {
        val NO_AD_HOC_ITEM = UserGroup("No Ad-hoc Item")
        val MOBILE_SHOPPING = UserGroup("Mobile Shopping")
        val PURCHASING_USER = UserGroup("Purchasing User")
        val APPROVER = UserGroup("Mobile Approver")
    }
}
