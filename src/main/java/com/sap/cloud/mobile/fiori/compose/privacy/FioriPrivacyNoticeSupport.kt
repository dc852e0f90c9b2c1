/*
 * Holds an abstract composable content hook and two static helpers: word casing under the app's
 * current locale, and a privacy notice dialog driven by a DataHolder2. The dialog shows while
 * holder.secondary is true and requests the permission named in holder.primary. It lets the user
 * open this app's system settings page or cancel, and its button actions write back to the holder
 * so the caller sees the choice.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.U
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.dialog.FioriAlertDialogWithSlots
import com.sap.cloud.mobile.fiori.compose.dialog.defaultColors
import com.sap.cloud.mobile.fiori.compose.dialog.defaultShape
import com.sap.cloud.mobile.fiori.compose.dialog.defaultTextStyles
import app.core.DataHolder2
import locale.LocaleProvider
import permissions.PermissionRequester

abstract class FioriPrivacyNoticeSupport {

    @Composable
    abstract fun createContent(): U

    public companion object {
        /**
         * Lowercases the whole word, or with isFirstUpper capitalises the first character and
         * lowercases the rest, using the first specified locale from LocaleProvider: "CAMERA"
         * gives "camera" or "Camera". With isFirstUpper, name must hold at least one character for
         * substring(0, 1).
         */
        @JvmStatic
        fun formatWord(name: String, isFirstUpper: Boolean): String {
            var font = name
            if (!isFirstUpper) {
                font = font.lowercase(
                    LocaleProvider.delegate.current().specifiedLocales[0].locale
                )
            } else {
                font = (font.substring(0, 1).uppercase(
                    LocaleProvider.delegate.current().specifiedLocales[0].locale
                ) +
                        font.substring(1)
                    .lowercase(
                        LocaleProvider.delegate.current().specifiedLocales[0].locale
                    ))
            }
            return font
        }

        @JvmStatic
        @Composable
        fun PrivacyNoticeDialog(
            holder: DataHolder2,
            onDismissRequest: () -> Unit,
            onSettings: () -> Unit,
            onCancel: () -> Unit
        ) {
            val colors = defaultColors()
            val textStyles = defaultTextStyles()
            val buttonsConfig = defaultShape()

            // Nothing is emitted while the flag is false, and both buttons below set it false.
            if (holder.secondary.value) {
                val type: FioriPrivacyNoticeType = FioriPrivacyNoticeType.NOTIFICATIONS
                val permission: String = holder.primary
                val title = stringResource(R.string.sap_pri_notice_title, formatWord("CAMERA", true))
                val description = stringResource(R.string.sap_pri_notice_desc, formatWord("CAMERA", false))
                // The dialog body is the short description, one space, then the full description.
                val info = stringResource(R.string.sap_pri_notice_desc_short) + " " + description
                // An empty permission, as the negative action leaves it, skips the request.
                if (permission.length > 0) {
                    val requestContext = LocalContext.current
                    // Keyed on permission, so the request runs when this enters composition or the
                    // permission changes, not on every recomposition.
                    LaunchedEffect(permission) {
                        PermissionRequester.requestPermission(requestContext, permission)
                    }
                }
                val context = LocalContext.current
                // remember keeps one Intent for this composition, and the "package" URI with this
                // app's package name opens the app's own details page in system settings.
                val settingsIntent = remember {
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts(
                            "package", context.packageName, null
                        )
                    )
                }

                // Positive opens settings, clears the flag, then calls onSettings. Negative clears
                // both the flag and the permission before onCancel. Dismissal only calls
                // onDismissRequest and leaves the flag set.
                FioriAlertDialogWithSlots(
                    modifier = Modifier.testTag("Test_Privacy_Dialog"),
                    title = title,
                    description = info,
                    negative = stringResource(R.string.sap_pri_no),
                    positive = stringResource(R.string.sap_pri_yes),
                    positiveAction = {
                        context.startActivity(settingsIntent)
                        holder.secondary.value = false
                        onSettings()
                    },
                    negativeAction = {
                        holder.secondary.value = false
                        holder.primary = ""
                        onCancel()
                    },
                    onDismissRequest = {
                        onDismissRequest()
                    },
                    colors = colors,
                    textStyles = textStyles,
                    buttonsShape = buttonsConfig
                )
            }
        }
    }
}
