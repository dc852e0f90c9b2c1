package com.sap.ariba.ibx.ui.onboarding.extrasteps

import com.sap.ariba.ibx.data.dto.user.User
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.ariba.ibx.onboarding.AribaOnboardingTask
import com.sap.ariba.ibx.ui.MenuActivity
import kotlinx.coroutines.coroutineScope

/**
 * Runs when the extra steps open: the onboarding task becomes the flow's task and the custom
 * themes are loaded.
 */
suspend fun setUpFlow(activity: OnboardingExtraActivity, flowManager: FlowManager, onboardingTask: AribaOnboardingTask) {
    flowManager.setTask(onboardingTask)
    coroutineScope { OnboardingExtraActivityOnCreate1(activity)(this) }
}

/** The schema is in place: the procurement screens open and the extra steps close. */
fun startScmTask(activity: OnboardingExtraActivity) {
    activity.flowManager.setTask(activity.onboardingTask)
    activity.startActivity(MenuActivity.buildIntent(activity, activity.intent, false, null))
    activity.finish()
}

/** No schema could be set up, so the app cannot go on: the onboarding starts again. */
fun startConcurTask(activity: OnboardingExtraActivity) {
    activity.backToStartScreen()
}

/** The user's id, which the not-assigned screens show so that an administrator can assign it. */
internal val User.sapGuid: String get() = userInfoId
