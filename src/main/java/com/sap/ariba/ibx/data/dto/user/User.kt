/*
 * Holds a user's profile, accounting values and groups, and derives the display name and profile
 * icon from the name fields.
 */
package com.sap.ariba.ibx.data.dto.user

import com.sap.ariba.ibx.ui.profile.FallbackIcon
import com.sap.ariba.ibx.ui.profile.InitialIcon
import com.sap.ariba.ibx.ui.profile.ProfileIcon

data class User(
    val userInfoId: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val currency: String,
    val localeId: String,
    val userAccountingInfoList: List<UserAccountingInfo>,
    val userGroups: List<UserGroup>
) {

    /**
     * An empty first name gives FallbackIcon; otherwise its first character goes to InitialIcon,
     * e.g. 'E' for "Emma".
     */
    val avatar: ProfileIcon
        get() = if (firstName.isEmpty()) FallbackIcon()
        else InitialIcon(firstName[0])
    /**
     * An empty last name leaves a trailing space.
     */
    val fullName: String
        get() = "$firstName $lastName"

    /** The accounting values ([userAccountingInfoList]), as the account information screen lists them. */
    val userAccountingInfo: List<UserAccountingInfo>
        get() = userAccountingInfoList
}
