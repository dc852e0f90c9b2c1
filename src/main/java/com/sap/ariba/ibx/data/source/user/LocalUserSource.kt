/*
 * Returns a locally built demo user as a successful Result, with no network call.
 */
package com.sap.ariba.ibx.data.source.user

import com.sap.ariba.ibx.data.dto.user.UserFactory

class LocalUserSource() : UserSource {
    override suspend fun getUser(): Result<Any?> = Result.success(UserFactory.createDemoUser())
}
