/*
 * Provides a text field that can fill itself from a barcode scan, in two composable overloads. The
 * String-callback overload settles its arguments, keeps the current TextFieldValue in remembered
 * state and forwards to the TextFieldValue overload with fixed change masks. That overload
 * remembers three Boolean states and a scanner id and passes them, with the manager and Context,
 * to the $5 object built against lifecycleOwner. It then picks the trailing icon's click action.
 * The action is a hardware-scanner handler when showScanner is set, a registry scanner exists and
 * the manufacturer or hardware check holds. Otherwise the action toggles runBarcodeScanning, and
 * FioriBarcodeScanner is shown while that state is true. Finally it draws FioriTextField with that
 * icon and registers a lambda holding all its arguments for a rerun.
 */
@file:JvmName("FioriBarcodeScannerTextFieldKt")

package com.sap.cloud.mobile.fiori.compose.text.ui

import android.content.Context
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.VisualTransformation
import androidx.camera.camera2.internal.V_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.v_2
import androidx.compose.ui.n_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.I_2
import androidx.lifecycle.x
import callbacks.ScanResultCallback
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ComposerSupport
import com.sap.cloud.mobile.fiori.compose.barcode.ui.FioriBarcodeScanner
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.vision.ui.VisionCameraDefaults
import com.sap.cloud.mobile.fiori.compose.vision.ui.VisionCameraOptions
import com.sap.cloud.mobile.fiori.qrcode.HardwareScannerDetector
import com.sap.cloud.mobile.fiori.qrcode.QrCodeScannerConfig
import com.sap.cloud.mobile.foundation.authentication.BarcodeScannerSettings
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import kotlin.text.s_2
import scanning.ScanConfiguration
import app.textfield.FioriTextFieldIcon
import textfield.FioriTextFieldLabel

/**
 * The value composerImpl.k returns for this key is cast to FioriBarcodeScannerManager and passed
 * as vm into the $5 object in the TextFieldValue overload.
 */
@JvmField
val LocalFioriBarcodeScannerManager: v_2<FioriBarcodeScannerManager> =
    v_2(`FioriBarcodeScannerTextFieldKt$LocalFioriBarcodeScannerManager$1`.INSTANCE)

/**
 * Change masks arrive in changed, changed1 and changed2, and the function fills any slot the
 * caller left at zero. The results go to FioriTextField and FioriBarcodeScanner, while the restart
 * lambda receives the caller's original masks.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
fun FioriBarcodeScannerTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: n_2,
    enabled: Boolean,
    maxLines: Int,
    isError: Boolean,
    interactionState: FioriTextFieldInteractionState,
    label: FioriTextFieldLabel,
    labelStyle: FioriTextFieldColors,
    textStyle: FioriTextFieldTextStyles,
    colors: FioriTextFieldStyles,
    shape: KeyboardOptions,
    contentPadding: KeyboardActions,
    keyboardType: VisualTransformation,
    interactionSource: MutableInteractionSource,
    barcodeScannerEnabled: Boolean,
    scannerSettings: BarcodeScannerSettings,
    cameraOptions: VisionCameraOptions,
    scanConfiguration: ScanConfiguration,
    composer: androidx.compose.runtime.i,
    changed: Int,
    changed1: Int,
    changed2: Int,
) {
    val composerImpl = composer as androidx.compose.runtime.m_2
    composerImpl.X(-1704118177)

    // Change masks of the parameters
    var dirty: Int = if ((changed and 0xe) == 0) {
        (if (composerImpl.f(value)) 4 else 2) or changed
    } else {
        changed
    }
    // Each argument owns a three-bit slot, the one for position k being 0xe shl 3k. A slot left at
    // zero gets 4 or 2 shifted into it by the check result: onValueChange in slot 0x70 gets 32 or
    // 16. A nonzero slot is kept as given.
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.h(onValueChange)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.g(enabled)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        // This slot and the 0x1c00000 slot are filled from checks on the constant false, and
        // FioriTextField receives false in those two positions.
        dirty = dirty or (if (composerImpl.g(false)) 16384 else 8192)
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composerImpl.d(maxLines)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composerImpl.g(isError)) 1048576 else 524288)
    }
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (composerImpl.g(false)) 8388608 else 4194304)
    }
    if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (composerImpl.f(interactionState)) 67108864 else 33554432)
    }
    // dirty1 starts at slot 0x380, so its two lowest slots keep only what changed1 carried;
    // labelStyle through interactionSource follow at 0x1c00 up to 0x70000000.
    var dirty1: Int = if ((changed1 and 0x380) == 0) {
        changed1 or (if (composerImpl.h(null)) 256 else 128)
    } else {
        changed1
    }
    if ((changed1 and 0x1c00) == 0) {
        dirty1 = dirty1 or (if (composerImpl.f(labelStyle)) 2048 else 1024)
    }
    if ((changed1 and 0xe000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.f(textStyle)) 16384 else 8192)
    }
    if ((changed1 and 0x70000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.f(colors)) 131072 else 65536)
    }
    if ((changed1 and 0x380000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.f(shape)) 1048576 else 524288)
    }
    if ((changed1 and 0x1c00000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.f(contentPadding)) 8388608 else 4194304)
    }
    if ((changed1 and 0xe000000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.f(keyboardType)) 67108864 else 33554432)
    }
    if ((changed1 and 0x70000000) == 0) {
        dirty1 = dirty1 or (if (composerImpl.f(interactionSource)) 536870912 else 268435456)
    }
    // dirty2 holds barcodeScannerEnabled in its lowest slot; its 0x70 slot comes from a check on
    // null and is later shifted into the FioriBarcodeScanner mask.
    var dirty2: Int = if ((changed2 and 0xe) == 0) {
        changed2 or (if (composerImpl.g(barcodeScannerEnabled)) 4 else 2)
    } else {
        changed2
    }
    if ((changed2 and 0x70) == 0) {
        dirty2 = dirty2 or (if (composerImpl.f(null)) 32 else 16)
    }
    composerImpl.R()
    // composerImpl.P() is called only when bit 0 of changed is set and composerImpl.z() returns
    // false; no argument is replaced in either case.
    if ((changed and 1) != 0 && !composerImpl.z()) {
        composerImpl.P()
    }
    composerImpl.q()

    // Manager and Context are cast from composerImpl.k results and are captured by the $5 object
    // below.
    val vm = composerImpl.k(LocalFioriBarcodeScannerManager) as FioriBarcodeScannerManager
    val c = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
    // A Ref lets either branch below store the action and lets the icon handler read it. The two
    // branches test opposite outcomes of the same check, so each composition assigns it exactly
    // once.
    val onIconClick = Ref.ObjectRef<(() -> Unit)?>()

    composerImpl.V(922095146)
    // All three Boolean states start false with structural equality. Each is created only when its
    // slot is empty, so its value lasts across recompositions.
    var runSlot = composerImpl.L()
    val empty = androidx.compose.runtime.h_2.a
    val policy = structuralEqualityPolicy()
    if (runSlot === empty) {
        runSlot = mutableStateOf(false, policy)
        composerImpl.f0(runSlot)
    }
    val runBarcodeScanning = runSlot as MutableState<Boolean>
    var settingsSlot = ComposerSupport.nextGroupSlot(922095585, composerImpl, false)
    if (settingsSlot === empty) {
        settingsSlot = mutableStateOf(false, policy)
        composerImpl.f0(settingsSlot)
    }
    val allowSettings = settingsSlot as MutableState<Boolean>
    var showSlot = ComposerSupport.nextGroupSlot(922095644, composerImpl, false)
    if (showSlot === empty) {
        showSlot = mutableStateOf(false, policy)
        composerImpl.f0(showSlot)
    }
    val showScanner = showSlot as MutableState<Boolean>
    composerImpl.p(false)

    composerImpl.V(922095715)
    composerImpl.V(922095785)
    // The scanner id is computed only when its slot is empty, so it stays fixed while this call
    // remains in the composition; it reaches the $5 object as scannerId.
    var idSlot = composerImpl.L()
    if (idSlot === empty) {
        idSlot = kotlin.random.c_2.b.f(0, Int.MAX_VALUE)
        composerImpl.f0(idSlot)
    }
    val scannerId = (idSlot as Number).toInt()
    composerImpl.p(false)
    val lifecycleOwner = composerImpl.k(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as x
    // lifecycleOwner is passed both as the first argument and into the $5 object, along with
    // enabled, c, vm, scannerId and all three states.
    androidx.compose.runtime.c_2.d(
        lifecycleOwner,
        `FioriBarcodeScannerTextFieldKt$FioriBarcodeScannerTextField$5`(
            lifecycleOwner, enabled, c, vm, scannerId, runBarcodeScanning, allowSettings, showScanner
        ),
        composerImpl
    )
    // On Zebra devices or where a hardware scanner is detected, the icon click goes to that scanner
    if (showScanner.value) {
        val registry = ExternalScannerRegistry.INSTANCE
        if (registry.scanner != null) {
            val manufacturer = Build.MANUFACTURER
            if (!s_2.p(manufacturer, "Zebra", true) && !HardwareScannerDetector.isAvailable()) {
                val scannerMode = QrCodeScannerConfig.mode
            } else {
                // The hardware handler is built from Context and onValueChange and replaces the
                // camera toggle as the icon action.
                onIconClick.element = `FioriBarcodeScannerTextFieldKt$FioriBarcodeScannerTextField$6`(c, onValueChange)
            }
        }
    }
    composerImpl.p(false)

    composerImpl.V(922099188)
    // The labelled run block lets the same check return early, so in that case neither a toggle
    // nor a camera scanner is set up.
    run cameraScanner@{
        if (showScanner.value) {
            val registry = ExternalScannerRegistry.INSTANCE
            if (registry.scanner != null) {
                val manufacturer = Build.MANUFACTURER
                if (s_2.p(manufacturer, "Zebra", true) || HardwareScannerDetector.isAvailable()) {
                    return@cameraScanner
                }
                val scannerMode = QrCodeScannerConfig.mode
            }
        }
        composerImpl.V(922099496)
        // The toggle lambda is stored once and captures only runBarcodeScanning, so one instance
        // serves every recomposition.
        var toggleSlot = composerImpl.L()
        if (toggleSlot === empty) {
            toggleSlot = `FioriBarcodeScannerTextFieldKt$FioriBarcodeScannerTextField$7$1`(runBarcodeScanning)
            composerImpl.f0(toggleSlot)
        }
        val toggleScanning = toggleSlot as () -> Unit
        composerImpl.p(false)
        onIconClick.element = toggleScanning
        // FioriBarcodeScanner is composed only while runBarcodeScanning is true, so isScanning is
        // always true when passed.
        if (runBarcodeScanning.value) {
            val isScanning = runBarcodeScanning.value
            // The result callback and the dismiss lambda both get runBarcodeScanning,
            // allowSettings and showScanner. Because the result callback also holds onValueChange,
            // it is rebuilt on each composition, while the dismiss lambda is stored once.
            val onScanResult = ScanResultCallback(onValueChange, runBarcodeScanning, allowSettings, showScanner, 9)
            composerImpl.V(922099786)
            var dismissSlot = composerImpl.L()
            if (dismissSlot === empty) {
                dismissSlot = `FioriBarcodeScannerTextFieldKt$FioriBarcodeScannerTextField$9$1`(
                    runBarcodeScanning, allowSettings, showScanner
                )
                composerImpl.f0(dismissSlot)
            }
            val onDismiss = dismissSlot as () -> Unit
            composerImpl.p(false)
            // The mask moves dirty2's 0x70 slot left by nine bits into 0xe000, the fifth
            // argument's slot, and ORs in fixed bits; a 32 there becomes 16384.
            FioriBarcodeScanner(
                isScanning, onDismiss, null, cameraOptions, scannerSettings, scanConfiguration, onScanResult,
                composerImpl, ((dirty2 shl 9) and 0xe000) or 0x1240180
            )
        }
    }
    composerImpl.p(false)

    // The handler wraps the Ref itself rather than its current element.
    val barcodeScannerButtonOnClickHandler =
        `FioriBarcodeScannerTextFieldKt$FioriBarcodeScannerTextField$onIconClickExtension$1`(onIconClick)

    composerImpl.V(922101645)
    val label_: FioriTextFieldIcon
    // The icon drawable and its description resource differ by barcodeScannerEnabled, while both
    // variants share the same click handler.
    if (!barcodeScannerEnabled) {
        composerImpl.V(922102538)
        composerImpl.V(868227243)
        label_ = FioriTextFieldIcon(
            FioriIcon(2131231919, 10, 0L, null, a7_2.c(composerImpl, 2132018725)),
            barcodeScannerButtonOnClickHandler
        )
        composerImpl.p(false)
        composerImpl.p(false)
    } else {
        composerImpl.V(922102627)
        composerImpl.V(-350461761)
        label_ = FioriTextFieldIcon(
            FioriIcon(2131231335, 10, 0L, null, a7_2.c(composerImpl, 2132018724)),
            barcodeScannerButtonOnClickHandler
        )
        composerImpl.p(false)
        composerImpl.p(false)
    }
    composerImpl.p(false)

    // The first mask passes all nine dirty slots unchanged plus bit 0x40000000. Shifting dirty1
    // right by three moves labelStyle's slot from 0x1c00 to 0x380, and each later slot likewise;
    // 2048 becomes 256. 0x48 puts a 4 in each of the two lowest slots.
    val dirty1Shifted = dirty1 shr 3
    FioriTextField(
        value,
        onValueChange,
        modifier,
        enabled,
        false,
        maxLines,
        isError,
        false,
        interactionState,
        label,
        null,
        label_,
        labelStyle,
        textStyle,
        colors,
        shape,
        contentPadding,
        keyboardType,
        interactionSource,
        composerImpl,
        0x40000000 or (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
            (dirty and 0xe000) or (dirty and 0x70000) or (dirty and 0x380000) or (dirty and 0x1c00000) or
            (dirty and 0xe000000),
        (dirty1Shifted and 0x380) or 0x48 or (dirty1Shifted and 0x1c00) or (dirty1Shifted and 0xe000) or
            (dirty1Shifted and 0x70000) or (dirty1Shifted and 0x380000) or (dirty1Shifted and 0x1c00000) or
            (dirty1Shifted and 0xe000000),
        0
    )

    // When composerImpl.t() returns non-null, its d field receives an object built from every
    // argument and the caller's original masks.
    val endRestartGroup = composerImpl.t()
    if (endRestartGroup != null) {
        endRestartGroup.d = `FioriBarcodeScannerTextFieldKt$FioriBarcodeScannerTextField$10`(
            value, onValueChange, modifier, enabled, maxLines, isError, interactionState, label, labelStyle,
            textStyle, colors, shape, contentPadding, keyboardType, interactionSource, barcodeScannerEnabled,
            scannerSettings, cameraOptions, scanConfiguration, changed, changed1, changed2
        )
    }
}

/**
 * This overload reports plain strings: it settles the arguments, owns the TextFieldValue state and
 * forwards to the overload above. defaults is read only through bit 0x100000, for
 * barcodeScannerEnabled.
 */
@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
fun FioriBarcodeScannerTextField(
    onValueChange: (String) -> Unit,
    modifier: n_2,
    enabled: Boolean,
    maxLines: Int,
    isError: Boolean,
    interactionState: FioriTextFieldInteractionState,
    label: FioriTextFieldLabel,
    labelStyle: FioriTextFieldColors,
    textStyle: FioriTextFieldTextStyles,
    colors: FioriTextFieldStyles,
    shape: KeyboardOptions,
    contentPadding: KeyboardActions,
    keyboardType: VisualTransformation,
    interactionSource: MutableInteractionSource,
    barcodeScannerEnabled: Boolean,
    scannerSettings: BarcodeScannerSettings,
    cameraOptions: VisionCameraOptions,
    scanConfiguration: ScanConfiguration,
    composer: androidx.compose.runtime.i,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    val composerImpl = composer as androidx.compose.runtime.m_2
    composerImpl.X(-219343790)
    val scannerEnabledDefault = defaults and 0x100000
    // With the default bit set the slot is 6. Otherwise the check on barcodeScannerEnabled fills
    // it, unless changed1 already set it.
    val scannerEnabledDirty: Int = if (scannerEnabledDefault != 0) {
        6
    } else if ((changed1 and 0xe) == 0) {
        changed1 or (if (composerImpl.g(barcodeScannerEnabled)) 4 else 2)
    } else {
        changed1
    }
    // 0x24b0 has no bits in 0xe, so only the barcodeScannerEnabled slot reaches the inner call,
    // through the (dirtyWithDefaults and 0xe) term.
    val dirty = scannerEnabledDirty or 0x24b0
    composerImpl.R()
    val empty = androidx.compose.runtime.h_2.a

    var modifier = modifier
    var enabled = enabled
    var maxLines = maxLines
    var isError = isError
    var interactionState = interactionState
    var labelStyle = labelStyle
    var textStyle = textStyle
    var colors = colors
    var shape = shape
    var contentPadding = contentPadding
    var keyboardType = keyboardType
    var interactionSource = interactionSource
    var barcodeScannerEnabled = barcodeScannerEnabled
    var scannerSettings = scannerSettings
    var cameraOptions = cameraOptions
    var scanConfiguration = scanConfiguration
    val dirtyWithDefaults: Int
    // Unless bit 0 of changed is set and composerImpl.z() returns false, every parameter from
    // modifier through scanConfiguration, including maxLines, enabled and isError, is set to the
    // values below; in that case the caller's values stay.
    if ((changed and 1) != 0 && !composerImpl.z()) {
        composerImpl.P()
        dirtyWithDefaults = dirty and 0xff80.inv()
    } else {
        modifier = n_2.a
        interactionState = FioriTextFieldInteractionState.INTERACTIVE
        labelStyle = FioriTextFieldDefaults.colors(
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composerImpl, Int.MAX_VALUE, 67108863
        )
        textStyle = FioriTextFieldDefaults.textStyles(null, null, null, composerImpl, 1023)
        colors = FioriTextFieldDefaults.styles(
            0.0f, 0.0f, 0.0f, null, 0.0f, 0.0f, 0, 0.0f, null, 0.0f, 0.0f, composerImpl, Int.MAX_VALUE
        )
        shape = KeyboardOptions.g
        contentPadding = KeyboardActions.d
        keyboardType = I_2.a
        composerImpl.V(922086361)
        val interactionSlot = composerImpl.L()
        interactionSource = (if (interactionSlot === empty) V_2.f(composerImpl) else interactionSlot) as MutableInteractionSource
        composerImpl.p(false)
        // barcodeScannerEnabled becomes false only when bit 0x100000 of defaults is set.
        barcodeScannerEnabled = if (scannerEnabledDefault != 0) false else barcodeScannerEnabled
        val formats = LinkedList<Any>()
        // Scanner settings get an empty format list, and camera options take their mode from
        // VisionCameraDefaults, with both scales at 1.0 and enabled set.
        scannerSettings = BarcodeScannerSettings(25, false)
        LinkedList<Any>()
        scannerSettings.formats = formats
        val cameraDefaults = VisionCameraDefaults()
        cameraOptions = VisionCameraOptions()
        cameraOptions.mode = cameraDefaults.mode
        cameraOptions.widthScale = 1.0f
        cameraOptions.heightScale = 1.0f
        cameraOptions.enabled = true
        scanConfiguration = ScanConfiguration()
        maxLines = Int.MAX_VALUE
        // Clearing bits 7 to 15 keeps the barcodeScannerEnabled slot in bits 1 to 3 for the inner
        // call.
        dirtyWithDefaults = dirty and 0xff80.inv()
        enabled = true
        isError = false
    }
    composerImpl.q()

    composerImpl.V(922086738)
    // The text state starts from an empty string and is kept across recompositions. The inner
    // overload sees only the value derived from it, and edits come back through the stored handler
    // below.
    var valueSlot = composerImpl.L()
    if (valueSlot === empty) {
        valueSlot = mutableStateOf(TextFieldValue(0L, "", 6), structuralEqualityPolicy())
        composerImpl.f0(valueSlot)
    }
    val textFieldValueState = valueSlot as MutableState<TextFieldValue>
    composerImpl.p(false)
    val value = TextFieldValue.b(textFieldValueState.value, "", 0L, 6)

    composerImpl.V(922086951)
    val onValueChangeChanged = composerImpl.h(onValueChange)
    var changeSlot = composerImpl.L()
    if (onValueChangeChanged || changeSlot === empty) {
        // The change handler is stored together with the state holder and the current
        // onValueChange, and is stored again whenever onValueChange changes.
        changeSlot = `FioriBarcodeScannerTextFieldKt$FioriBarcodeScannerTextField$2$1`(
            textFieldValueState, onValueChange
        )
        composerImpl.f0(changeSlot)
    }
    val onTextFieldValueChange = changeSlot as (TextFieldValue) -> Unit
    composerImpl.p(false)

    // changed and changed1 are fixed masks, and changed2 carries barcodeScannerEnabled's slot plus
    // 0x9230. With the default bit set the slot is 6, so changed2 is 0x9236. Both of its two
    // lowest slots are then nonzero, and the inner overload skips its own checks for them.
    FioriBarcodeScannerTextField(
        value,
        onTextFieldValueChange,
        modifier,
        enabled,
        maxLines,
        isError,
        interactionState,
        label,
        labelStyle,
        textStyle,
        colors,
        shape,
        contentPadding,
        keyboardType,
        interactionSource,
        barcodeScannerEnabled,
        scannerSettings,
        cameraOptions,
        scanConfiguration,
        composerImpl,
        1188785536,
        920125896,
        (dirtyWithDefaults and 0xe) or 0x9230
    )

    // The restart lambda keeps onValueChange and the caller's changed, changed1 and defaults, so a
    // rerun settles the arguments the same way.
    val endRestartGroup = composerImpl.t()
    if (endRestartGroup != null) {
        endRestartGroup.d = `FioriBarcodeScannerTextFieldKt$FioriBarcodeScannerTextField$3`(
            onValueChange, modifier, enabled, maxLines, isError, interactionState, label, labelStyle, textStyle,
            colors, shape, contentPadding, keyboardType, interactionSource, barcodeScannerEnabled, scannerSettings,
            cameraOptions, scanConfiguration, changed, changed1, defaults
        )
    }
}
