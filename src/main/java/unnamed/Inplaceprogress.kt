/*
 * Shows either an icon or an indicator tagged INPLACE_PROGRESS_INDICATOR. Two entry points pack
 * per-parameter flag words and pass them to InplaceProgressContent_internal. Each function builds
 * a dirty Int from changed and from composer checks, 3 bits per parameter, and skips its body when
 * every checked field shows the 2 outcome. The icon-button path wraps the content in a box whose
 * semantics carry contentDescription and passes indeterminate false; the text-button path passes a
 * null progress and indeterminate true. Each function registers a restart lambda that calls it
 * again with the same arguments.
 */
package unnamed

import androidx.compose.foundation.layout.v0_2
import androidx.compose.material3.j1_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.m0_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import outline.ComposeOutline

/**
 * Used as the 16f side padding in InplaceProgressContent_internal: it goes on the end when the
 * call is indeterminate and enabled, and on the start when it is indeterminate and disabled.
 */
val LargeSpacing: Float = 16f

/**
 * The 8f side padding, placed on the side opposite LargeSpacing.
 */
val SmallSpacing: Float = 8f

fun InplaceProgressContentForIconButton(
    showProgress: Boolean,
    style: TextStyle,
    color: Long,
    contentDescription: String,
    modifier: androidx.compose.ui.n_2?,
    progress: Float?,
    icon: androidx.compose.runtime.internal.a_2?,
    composer: androidx.compose.runtime.i?,
    changed: Int,
) {
    // A null composer fails this cast with an exception.
    val composerImpl = composer as androidx.compose.runtime.m_2
    composerImpl.X(916303985)
    // Field layout: showProgress uses 0xe (bits 1 to 3), style 0x70, color 0x380 and
    // contentDescription 0x1c00. Each field is filled only when the caller left it 0: it gets 4 if
    // the composer check returns true and 2 otherwise, shifted into that field.
    var dirty: Int = if ((changed and 0xe) == 0) {
        (if (composerImpl.g(showProgress)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.f(style)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.e(color)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.f(contentDescription)) 2048 else 1024)
    }
    // Sets fields 0xe000, 0x70000 and 0x380000 to 3 each (0x6000 + 0x30000 + 0x180000) without a
    // check. A 3 has its low bit set and its high bit clear, so these fields pass the skip test
    // unless changed already set their high bit.
    dirty = dirty or 0x1b6000
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (composerImpl.f(progress)) 8388608 else 4194304)
    }
    if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (composerImpl.h(icon)) 67108864 else 33554432)
    }
    // Skip test: mask 0xb6db6db keeps bit 0 plus the low and high bit of each 3-bit field, and
    // 38347922 (0x2492492) requires bit 0 clear and only the low bit set in each field. A
    // showProgress check that returned true puts 4 in bits 1 to 3, which leaves bit 1 clear, so
    // the comparison fails and the body runs.
    val currentModifier: androidx.compose.ui.n_2?
    // skip when no parameter changed
    if ((dirty and 0xb6db6db) == 38347922 && composerImpl.B()) {
        composerImpl.P()
        currentModifier = modifier
    } else {
        // When no modifier is given, n_2.a takes its place both for the box and for the restart
        // lambda.
        currentModifier = modifier ?: androidx.compose.ui.n_2.a
        if (showProgress) {
            composerImpl.V(1970768103)
            composerImpl.V(1970768148)
            // 2048 is 4 in the contentDescription field. A new lambda is built and passed to
            // composerImpl.f0 in that case, or when composerImpl.L() returned h_2.a. Otherwise the
            // object returned by L() is reused.
            val invalid = (dirty and 0x1c00) == 2048
            var semantics: Any? = composerImpl.L()
            if (invalid || semantics === androidx.compose.runtime.h_2.a) {
                semantics = { receiver: SemanticsPropertyReceiver ->
                    receiver.contentDescription = contentDescription
                }
                composerImpl.f0(semantics)
            }
            @Suppress("UNCHECKED_CAST")
            val contentDescriptionSemantics = semantics as (SemanticsPropertyReceiver) -> Unit
            composerImpl.p(false)
            val boxModifier = androidx.compose.ui.semantics.o_2.b(currentModifier, contentDescriptionSemantics)
            val measurePolicy = androidx.compose.foundation.layout.q_2.e(Alignment.TopStart, false)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, boxModifier)
            val constructor = androidx.compose.ui.node.f_2.b
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.i0()
            }
            androidx.compose.runtime.c_2.Z(composerImpl, measurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.c_2.Z(composerImpl, localMap, androidx.compose.ui.node.f_2.e)
            val setCompositeKeyHash = androidx.compose.ui.node.f_2.g
            if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                ComposeOutline.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.Z(composerImpl, materializedModifier, androidx.compose.ui.node.f_2.d)
            // Repacks the flags for the internal function, whose fields from 0x1c00 upward sit one
            // field lower. Shifting by 3 moves progress from 0x1c00000 to 0x380000 and moves the
            // fixed 3s into 0x1c00, 0xe000 and 0x70000. 0xc00000 puts a 3 in the indeterminate
            // field for the literal false.
            val shifted = dirty shr 3
            InplaceProgressContent_internal(
                showProgress, style, color, androidx.compose.ui.n_2.a, false, progress, false, icon, composerImpl,
                (dirty and 0xe) or 0xc00000 or (dirty and 0x70) or (dirty and 0x380) or (shifted and 0x1c00) or
                        (shifted and 0xe000) or (shifted and 0x70000) or (shifted and 0x380000) or
                        (dirty and 0xe000000)
            )
            composerImpl.p(true)
            composerImpl.p(false)
        } else {
            composerImpl.V(1970768632)
            // (dirty shr 24) and 0xe moves the icon field from bits 25 to 27 down to bits 1 to 3
            // for this call.
            ComposeOutline.invokeContent((dirty shr 24) and 0xe, icon, composerImpl, false)
        }
    }
    // The restart lambda repeats the arguments with bit 0 set, which fails the skip test. It
    // passes currentModifier, which is the caller's modifier, or n_2.a in its place when none
    // was given.
    val endRestartGroup = composerImpl.t()
    if (endRestartGroup != null) {
        endRestartGroup.d = { nextComposer: androidx.compose.runtime.i?, _: Int ->
            InplaceProgressContentForIconButton(
                showProgress,
                style,
                color,
                contentDescription,
                currentModifier,
                progress,
                icon,
                nextComposer,
                changed or 1
            )
        }
    }
}

fun InplaceProgressContentForTextButton(
    showProgress: Boolean,
    style: TextStyle,
    color: Long,
    modifier: Modifier?,
    enabled: Boolean,
    icon: androidx.compose.runtime.internal.a_2?,
    composer: androidx.compose.runtime.i?,
    changed: Int,
) {
    val composerImpl = composer as androidx.compose.runtime.m_2
    composerImpl.X(374652926)
    // Unlike the icon-button variant, every field is ORed in whether or not changed already set
    // it, and the field at 0xe000 comes from composerImpl.f(null).
    val dirty: Int = changed or
            (if (composerImpl.g(showProgress)) 4 else 2) or
            (if (composerImpl.f(style)) 32 else 16) or
            (if (composerImpl.e(color)) 256 else 128) or
            (if (composerImpl.f(modifier)) 2048 else 1024) or
            (if (composerImpl.f(null)) 16384 else 8192) or
            (if (composerImpl.g(enabled)) 131072 else 65536) or
            (if (composerImpl.h(icon)) 1048576 else 524288)
    if ((dirty and 0x16db6db) == 4793490 && composerImpl.B()) {
        composerImpl.P()
    } else {
        // Field moves for the internal call: enabled stays at 0x70000, 0x180000 puts 3 in the
        // progress field for the literal null, 0xc00000 puts 3 in the indeterminate field for the
        // literal true, and shl 6 lifts icon from 0x380000 to 0xe000000.
        InplaceProgressContent_internal(
            showProgress, style, color, modifier, enabled, null, true, icon, composerImpl,
            (dirty and 0x70000) or ((dirty and 0xe) or 0xc00000 or (dirty and 0x70) or (dirty and 0x380) or
                    (dirty and 0x1c00) or (dirty and 0xe000)) or 0x180000 or ((dirty shl 6) and 0xe000000)
        )
    }
    val endRestartGroup = composerImpl.t()
    if (endRestartGroup != null) {
        endRestartGroup.d = { nextComposer: androidx.compose.runtime.i?, _: Int ->
            InplaceProgressContentForTextButton(
                showProgress,
                style,
                color,
                modifier,
                enabled,
                icon,
                nextComposer,
                changed or 1
            )
        }
    }
}

fun InplaceProgressContent_internal(
    showProgress: Boolean,
    style: TextStyle,
    color: Long,
    modifier: Modifier?,
    enabled: Boolean,
    progress: Float?,
    indeterminate: Boolean,
    icon: androidx.compose.runtime.internal.a_2?,
    composer: androidx.compose.runtime.i?,
    changed: Int,
) {
    val composerImpl = composer as androidx.compose.runtime.m_2
    composerImpl.X(1405908526)
    // These field positions match the packing at both call sites: showProgress 0xe, style 0x70,
    // color 0x380, modifier 0x1c00, the null check 0xe000, enabled 0x70000, progress 0x380000,
    // indeterminate 0x1c00000 and icon 0xe000000.
    var dirty: Int = if ((changed and 0xe) == 0) {
        (if (composerImpl.g(showProgress)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.f(style)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.e(color)) 256 else 128)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.f(null)) 16384 else 8192)
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composerImpl.g(enabled)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composerImpl.f(progress)) 1048576 else 524288)
    }
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (composerImpl.g(indeterminate)) 8388608 else 4194304)
    }
    if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (composerImpl.h(icon)) 67108864 else 33554432)
    }
    // Mask 0xb6da2db differs from 0xb6db6db by 0x1400, so the modifier field at 0x1c00 plays no
    // part in this comparison.
    if ((dirty and 0xb6da2db) == 38346898 && composerImpl.B()) {
        composerImpl.P()
    } else if (!showProgress) {
        composerImpl.V(-1227718597)
        ComposeOutline.invokeContent((dirty shr 24) and 0xe, icon, composerImpl, false)
    } else {
        composerImpl.V(-1227718562)
        var endPadding: Float = LargeSpacing
        val startPadding: Float = SmallSpacing
        // Example: indeterminate and enabled gives start 8f and end 16f; disabled swaps them to
        // 16f and 8f; indeterminate false, the icon-button case, gives 0f on both sides.
        val start: Float = if (indeterminate) if (!enabled) endPadding else startPadding
        else 0f
        val end: Float = if (indeterminate) if (!enabled) startPadding else endPadding
        else 0f
        val indicatorSize: Float = 24f
        composerImpl.V(-1227717758)
        composerImpl.p(false)
        // Both branches below build the same chain from this modifier: start and end padding, size
        // 24f and the tag INPLACE_PROGRESS_INDICATOR.
        val companion: Modifier = modifier ?: androidx.compose.ui.n_2.a
        if (progress != null) {
            composerImpl.V(-1227717463)
            val indicatorModifier = m0_2.q(
                v0_2.q(
                    androidx.compose.ui.semantics.o_2.c(
                        androidx.compose.foundation.v_2.b(
                            androidx.compose.foundation.layout.b_2.J(
                                companion, start,
                                0f, end, 0f
                            ), false, null, 2
                        ),
                        false
                    ) { },
                    indicatorSize
                ),
                "INPLACE_PROGRESS_INDICATOR"
            )
            val strokeWidth = 3f
            composerImpl.V(-1227717409)
            // 1048576 is 4 in the progress field. A new lambda that captures progress is stored
            // through composerImpl.f0 in that case, or when composerImpl.L() returned h_2.a.
            // Otherwise the stored lambda is reused.
            val invalid = (dirty and 0x380000) == 1048576
            var progressProvider: Any? = composerImpl.L()
            if (invalid || progressProvider === androidx.compose.runtime.h_2.a) {
                progressProvider = { progress }
                composerImpl.f0(progressProvider)
            }
            @Suppress("UNCHECKED_CAST")
            val progressAction = progressProvider as () -> Float
            composerImpl.p(false)
            j1_2.b(
                progressAction, indicatorModifier,
                color, strokeWidth, 0L, 0, 0f, composerImpl, (dirty and 0x380) or 0xc00, 112
            )
            composerImpl.p(false)
        } else {
            composerImpl.V(-1227716963)
            // When progress is null, j1_2.c is called instead of j1_2.b; ((dirty shr 3) and 0x70)
            // moves the color field from 0x380 to 0x70 in its flag argument.
            j1_2.c(
                3, 0,
                ((dirty shr 3) and 0x70) or 0x180, 24, color,
                0L, composerImpl,
                m0_2.q(
                    v0_2.q(
                        androidx.compose.ui.semantics.o_2.c(
                            androidx.compose.foundation.v_2.b(
                                androidx.compose.foundation.layout.b_2.J(
                                    companion, start,
                                    0f, end, 0f
                                ), false, null, 2
                            ),
                            false
                        ) { },
                        indicatorSize
                    ),
                    "INPLACE_PROGRESS_INDICATOR"
                )
            )
            composerImpl.p(false)
        }
        composerImpl.p(false)
    }
    val endRestartGroup = composerImpl.t()
    if (endRestartGroup != null) {
        // Passes modifier as received rather than companion, so a null modifier stays null on
        // restart.
        endRestartGroup.d = { nextComposer: androidx.compose.runtime.i?, _: Int ->
            InplaceProgressContent_internal(
                showProgress,
                style,
                color,
                modifier,
                enabled,
                progress,
                indeterminate,
                icon,
                nextComposer,
                changed or 1
            )
        }
    }
}

/**
 * Null becomes ""; every non-null string comes back with the same content, empty strings included.
 */
fun nullToEmpty(s: String?): String {
    if (s == null) return ""
    return if (s.isEmpty()) "" else s
}
