package screenshot

import app.screenshot.InitialLoadAction
import app.screenshot.ThemeValueAction
import com.sap.ariba.ibx.global.presentation.theme.Theme

/*
 * The settings store's actions under the names the settings view model dispatches them by.
 */

/** The settings screen's initial load (InitialLoadAction): the store then loads the passcode policy. */
val LoadScreenShotEnabled: InitialLoadAction get() = InitialLoadAction

/** A theme read from the preferences or chosen by the user (ThemeValueAction). */
fun ThemeSelected(theme: Theme): ThemeValueAction = ThemeValueAction(theme)
