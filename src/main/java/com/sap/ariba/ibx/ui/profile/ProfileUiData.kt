/*
 * Holds the values the profile screen renders, typed as a screen result.
 */
package com.sap.ariba.ibx.ui.profile

import app.screen.ResultData

import com.sap.ariba.ibx.data.dto.user.User

data class ProfileUiData(
    val actualRealm: String,
    val user: User,
    val feedbackButtonVisible: Boolean,
    val isUserApproverOnly: Boolean,
): ResultData
