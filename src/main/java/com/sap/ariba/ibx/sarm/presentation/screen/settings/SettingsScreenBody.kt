/*
 * Renders the settings screen body from the current SettingsUiState, showing either a loader or
 * the settings list, and routes the list's callbacks to their effects. Theme picks go to the view
 * model, and the change-passcode click starts FlowManager's passcode flow on the hosting Activity.
 * The screenshot toggle first saves a flag in the app preferences. Turning it on enqueues a
 * one-time DisableScreenShotTask after a delay, and turning it off cancels through the view
 * model's scheduler. Reading uiState.value inside composition makes the body recompose whenever
 * the state changes.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import android.widget.Toast
import android.app.Activity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.edit
import androidx.work.ExistingWorkPolicy
import com.sap.ariba.ibx.global.pendingtask.task.DisableScreenShotTask
import com.sap.ariba.ibx.global.presentation.theme.Theme
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenLoading
import java.util.concurrent.TimeUnit
import app.tasks.DisableScreenShotAction as DisableScreenshots
import app.screenshot2.ScreenshotWorkScheduler as WorkManagerTaskScheduler
import app.state.NoChangeState
import androidx.work.OneTimeWorkRequest.Builder as WorkRequestBuilder

/**
 * Groups the observed UI state, the view model and the flow manager that the invoke extension
 * below reads while composing.
 */
class SettingsScreenBody(
    val uiState: State<SettingsUiState>,
    val viewModel: SettingsViewModel,
    val oboardingHelper: FlowManager
)

@Composable
internal operator fun SettingsScreenBody.invoke(paddingValues: SnackbarHostState) {
    /**
     * NoChangeState shows a full-screen loader. Any other state that is not SettingsContent renders
     * nothing.
     */
    when (val contentState = uiState.value.contentState) {
        NoChangeState -> {
            FullScreenLoading()
        }
        is SettingsContent -> {
            // The context is only cast, never required, so when it is not an Activity the passcode
            // click does nothing.
            val activity = LocalContext.current as? Activity
            // The picked index (the picker's first selection) indexes Theme.values(), so picker
            // indexes must follow the enum order.
            SettingsScreenResult(
                items = contentState,
                onSelect = { selected ->
                    val theme = Theme.values()[selected]
                    viewModel.setUserTheme(theme)
                },
                onClick = {
                    activity?.let {
                        // Success is reported by a short toast from the trailing lambda given to
                        // startChangePasscode, shown on the same Activity that started the flow.
                        FlowManager.startChangePasscode(it) {
                            Toast.makeText(it, R.string.msg_success_change_passcode, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                },

                onChange = { isEnabled ->
                    (viewModel.appPreferences as AppPreferencesImpl).preferences.edit { putBoolean("screenshotEnabled", isEnabled) }

                val task = DisableScreenshots
                val scheduler = viewModel.scheduledTask

                if(isEnabled) {
                    // viewModel.scheduledTask must be a WorkManagerTaskScheduler here, or the cast
                    // throws when screenshots are turned on. The same holds for the cast in the
                    // else branch when they are turned off.
                    val workScheduler = scheduler as WorkManagerTaskScheduler
                    if (task == DisableScreenshots) {
                        // Screenshots get disabled again after one hour
                        val builder = WorkRequestBuilder(DisableScreenShotTask::class.java)
                        builder.setInitialDelay(1, TimeUnit.HOURS)
                        val workRequest = builder.build()
                        // Because the work is unique under one name with KEEP, WorkManager ignores
                        // the new request while an earlier one is still pending or running. For
                        // example, turning screenshots on, then off and on again within the hour
                        // keeps the first timer, unless the off path's cancel() has removed that
                        // work.
                        workScheduler.workManager.enqueueUniqueWork(
                            "disable-screenshots",
                            ExistingWorkPolicy.KEEP,
                            workRequest
                        )
                    }
                } else {
                    (scheduler as WorkManagerTaskScheduler).cancel()
                }
            }
            )
        }
        else -> {}
    }
}
