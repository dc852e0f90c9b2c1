/*
 * Marks a user as real or as UserFactory's blank default.
 */
package com.sap.ariba.ibx.data.dto.user

sealed class UserWrapper(open val user: User) {
    data object UnInitializedUser: UserWrapper(UserFactory.createDefaultUser())

    data class ActualUser(override val user: User): UserWrapper(user)
}
