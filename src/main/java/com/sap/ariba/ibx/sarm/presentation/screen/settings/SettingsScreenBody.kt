package com.sap.ariba.ibx.sarm.presentation.screen.settings

import android.widget.Toast
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.T1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.core.content.edit
import androidx.work.ExistingWorkPolicy
import com.sap.ariba.ibx.global.pendingtask.task.DisableScreenShotTask
import com.sap.ariba.ibx.global.presentation.theme.Theme
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenLoading
import java.util.concurrent.TimeUnit
import scheduler.DisableScreenshots
import scheduler.WorkManagerTaskScheduler
import app.state.ContentState
import app.state.NoChangeState
import work.WorkRequestBuilder

class SettingsScreenBody(
    val uiState: State<SettingsUiState>,
    val viewModel: SettingsViewModel,
    val oboardingHelper: FlowManager
)

@Composable
private operator fun SettingsScreenBody.invoke(paddingValues: T1_2) {
    /**
     * NoChangeState shows a full-screen loader. Any other state that is not ContentState renders
     * nothing.
     */
    when (val contentState = uiState.value.contentState) {
        NoChangeState -> {
            FullScreenLoading()
        }
        is ContentState -> {
            // When no activity is available, the passcode click does nothing.
            val activity = LocalActivity.current
            // selected.first() indexes Theme.values(), so picker indexes must follow the enum
            // order, and an empty set throws NoSuchElementException.
            SettingsScreenResult(
                items = contentState.content,
                onSelect = { selected ->
                    val theme = Theme.values()[selected.first()]
                    viewModel.setUserTheme(theme)
                },
                onClick = {
                    activity?.let {
                        // The success toast is shown only from the callback passed to
                        // startChangePasscode.
                        oboardingHelper.startChangePasscode(it) {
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
                    // The preference is written before scheduling. Both branches require the
                    // scheduler to be a WorkManagerTaskScheduler, otherwise the cast throws.
                    val workScheduler = scheduler as WorkManagerTaskScheduler
                    if (task == DisableScreenshots) {
                        // Screenshots get disabled again after one hour
                        val builder = WorkRequestBuilder(DisableScreenShotTask::class.java)
                        builder.setInitialDelay(1, TimeUnit.HOURS)
                        val workRequest = builder.build()
                        // The unique name with KEEP preserves a pending job, so re-enabling after
                        // 30 minutes still disables at 60, not 90.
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
