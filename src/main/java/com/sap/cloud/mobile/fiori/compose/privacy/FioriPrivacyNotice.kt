/*
 * Builds a privacy notice screen and a settings dialog in Compose. Both build an intent for the
 * app's details page in system settings. In the notice, the button handler gets the settings, the
 * context, that intent, a shared flag and a multiple-permission launcher. The launcher's result
 * goes to onPermissionChange through PrivacyNoticePermissionResult. The flag links the button to a
 * lifecycle observer: when the flag is set and the screen resumes, the observer clears it and
 * reports whether notifications are enabled. The dialog composes nothing while showDialog is
 * false, and its three slots get handlers that wrap showDialog and the caller's callbacks.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.U
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.dialog.AlertDialogButtonsConfig
import com.sap.cloud.mobile.fiori.compose.dialog.AlertDialogColors
import com.sap.cloud.mobile.fiori.compose.dialog.AlertDialogTextStyles
import com.sap.cloud.mobile.fiori.compose.dialog.FioriAlertDialogWithSlots
import com.sap.cloud.mobile.fiori.compose.dialog.alertDialogButtonsConfig
import com.sap.cloud.mobile.fiori.compose.dialog.alertDialogColors
import com.sap.cloud.mobile.fiori.compose.dialog.alertDialogTextStyles
import com.sap.cloud.mobile.fiori.compose.theme.FioriLogoLocal
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * A scrolling screen that tells why the app asks for the permission of [settings]: the logo (the
 * settings' own or the theme's), the image, title and description, and the button that asks.
 * Notifications have no runtime request: the button opens the app's settings, and on the next
 * resume [onPermissionChange] learns whether notifications are now allowed. Other types request
 * the settings' permission and report whether it was granted.
 */
@Composable
fun FioriPrivacyNotice(
    modifier: Modifier = Modifier,
    settings: FioriPrivacyNoticeSettings,
    onPermissionChange: (Boolean) -> Unit = PrivacyNoticeListenerNoOp1(),
) {
    // require throws IllegalArgumentException on any composition where a CUSTOM notice has an
    // empty permission. A NOTIFICATIONS notice passes even with an empty one.
    require(!(settings.type == FioriPrivacyNoticeType.CUSTOM && settings.permission.isEmpty())) {
        "Settings:Permissions cannot be empty for custom type"
    }
    val context = LocalContext.current
    // True while the app's settings are open for the notifications.
    val permissionState: U = remember { mutableStateOf(false) }
    // Remembered once, so it keeps the package name from the first composition's context.
    // Uri.fromParts with the scheme "package" gives the package URI form that
    // ACTION_APPLICATION_DETAILS_SETTINGS takes.
    val settingsIntent = remember {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    }
    // RequestMultiplePermissions delivers a map from each permission to whether it was granted.
    // PrivacyNoticePermissionResult receives that map on behalf of onPermissionChange.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), PrivacyNoticePermissionResult(onPermissionChange)
    )
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner and the callback. If either changes, onDispose removes the old observer
    // before a new one is added, so no outdated observer keeps calling a replaced
    // onPermissionChange.
    DisposableEffect(lifecycleOwner, onPermissionChange) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && permissionState.value == true) {
                permissionState.value = false
                // areNotificationsEnabled reads the app-wide notification setting. The Boolean
                // therefore reflects what the user left in settings, whether or not anything
                // changed.
                onPermissionChange(NotificationManagerCompat.from(context).areNotificationsEnabled())
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val attributes = FioriTheme.attributes
    Column(
        modifier.verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(24.dp))
        Box(Modifier.width(48.dp)) {
            // A logo resource id in the settings takes precedence over the theme's FioriLogoLocal
            // logo. Likewise, a given description takes precedence over the library's logo string.
            Image(
                settings.logoImgId?.let { painterResource(it) } ?: FioriLogoLocal.LocalFioriLogo.current.painter,
                settings.logoImgDesc ?: stringResource(R.string.sap_pri_logo_desc),
                Modifier.fillMaxWidth().testTag("Test_Privacy_Logo"),
                contentScale = settings.logoImgContentScale,
            )
        }
        // The image and its 32 dp spacer appear only when imgId is non-null. The description below
        // follows the same rule with a 16 dp spacer, so a missing part leaves no empty gap.
        settings.imgId?.let {
            Spacer(Modifier.height(32.dp))
            Image(painterResource(it), settings.imgDesc, Modifier.size(96.dp))
        }
        Spacer(Modifier.height(24.dp))
        Text(settings.title, color = attributes.primaryTextColor, style = attributes.headlineTextStyle, textAlign = TextAlign.Center)
        settings.description?.let {
            Spacer(Modifier.height(16.dp))
            Text(it, color = attributes.secondaryTextColor, style = attributes.bodyTextStyle, textAlign = TextAlign.Center)
        }
        Box(Modifier.fillMaxWidth().padding(vertical = 24.dp)) {
            FioriFilledButton(
                Modifier.align(Alignment.Center),
                ButtonConfig(settings.buttonText ?: stringResource(R.string.privacy_notice_continue)),
                onClick = remember(settings, launcher) {
                    // Remembered per settings and launcher, so new settings rebuild the handler.
                    // The intent and the flag it captures are themselves remembered once, so every
                    // rebuild shares the same flag with the observer above.
                    PrivacyNoticeButtonClick(settings, context, settingsIntent, permissionState, launcher)
                },
            )
        }
    }
}

/**
 * The dialog that sends the user to the app's settings to allow a permission, shown while
 * [showDialog] is true. Settings opens them, Not now dismisses, and either hides the dialog before
 * calling [onOpenSettings] or after calling [onDismiss]; a dismissal outside the buttons calls
 * [onConfirm] only.
 */
@Composable
fun FioriPrivacyNoticeDialog(
    showDialog: MutableState<Boolean>,
    onConfirm: () -> Unit = PrivacyNoticeDialogNoOp1(),
    onDismiss: () -> Unit = PrivacyNoticeDialogNoOp2(),
    onOpenSettings: () -> Unit = PrivacyNoticeDialogNoOp3(),
    colors: AlertDialogColors = alertDialogColors(),
    textStyles: AlertDialogTextStyles = alertDialogTextStyles(),
    buttonsConfig: AlertDialogButtonsConfig = alertDialogButtonsConfig(),
) {
    // Returns before anything is composed, so a hidden dialog adds nothing to the UI. Its
    // remembered intent leaves the composition and is built again the next time the dialog shows.
    if (!showDialog.value) return
    val context = LocalContext.current
    val settingsIntent = remember {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    }
    // The yes label sits on the confirm slot, whose handler takes the intent, showDialog and
    // onOpenSettings. The no label sits on the dismiss slot. The request slot gets the handler
    // built from onConfirm.
    FioriAlertDialogWithSlots(
        modifier = Modifier.testTag("Test_Privacy_Dialog"),
        title = stringResource(R.string.sap_pri_dialog_title),
        message = stringResource(R.string.sap_pri_notice_desc_short),
        confirmButtonLabel = stringResource(R.string.sap_pri_yes),
        dismissButtonLabel = stringResource(R.string.sap_pri_no),
        onConfirm = PrivacyNoticeDialogOpenSettings(context, settingsIntent, showDialog, onOpenSettings),
        onDismiss = PrivacyNoticeDialogDismiss(showDialog, onDismiss),
        onDismissRequest = PrivacyNoticeDialogConfirm(onConfirm),
        colors = colors,
        textStyles = textStyles,
        buttonsConfig = buttonsConfig,
    )
}
