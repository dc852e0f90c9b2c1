/*
 * Builds two fixed users: a placeholder with empty names and blank accounting values, and a filled
 * demo user. Both have id "1", USD, en_US and no groups.
 */
package com.sap.ariba.ibx.data.dto.user

object UserFactory {

    /**
     * Demo values, in the same field order as the blank list.
     */
    private val demoAccountingInfoList = listOf(
        UserAccountingInfo(name = "Cost Center", value = "0000004120(IT Service)"),
        UserAccountingInfo(name = "Account Type", value = "K Cost Center"),
        UserAccountingInfo(name = "Bill To", value = "Ed Norton"),
        UserAccountingInfo(name = "GL Account", value = "0000445000(Pension Scheme)"),
        UserAccountingInfo(name = "Account Assignment", value = "IDES US INC")
    )

    /**
     * Same five field names with empty values, so the labels exist even when no values are known.
     */
    private val defaultAccountingInfoList = listOf(
        UserAccountingInfo(name = "Cost Center", value = ""),
        UserAccountingInfo(name = "Account Type", value = ""),
        UserAccountingInfo(name = "Bill To", value = ""),
        UserAccountingInfo(name = "GL Account", value = ""),
        UserAccountingInfo(name = "Account Assignment", value = "")
    )

    /**
     * The empty firstName makes avatar return FallbackIcon and fullName return a single space;
     * UserWrapper.UnInitializedUser is built from this.
     */
    fun createDefaultUser(): User {
        return User(
            userInfoId = "1",
            firstName = "",
            lastName = "",
            email = "",
            currency = "USD",
            localeId = "en_US",
            userAccountingInfoList = defaultAccountingInfoList,
            userGroups = listOf()
        )
    }

    fun createDemoUser(): User {
        return User(
            userInfoId = "1",
            firstName = "Emma",
            lastName = "Möllar",
            email = "emma.möllar@example.com",
            currency = "USD",
            localeId = "en_US",
            userAccountingInfoList = demoAccountingInfoList,
            userGroups = listOf()
        )
    }
}
