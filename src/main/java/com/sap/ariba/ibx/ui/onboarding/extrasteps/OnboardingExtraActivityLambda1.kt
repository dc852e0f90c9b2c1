/*
 * Renders composable content when invoked with a Composer and an integer flags value, returning
 * early when the flags and the composer allow skipping. Otherwise it builds two modifiers and
 * reads the composer's key hash and local map. It then calls Z() and writes values through c_2.Z,
 * using setters taken from f_2. Last, it emits a j1_2.c call coloured from the theme value
 * j.c(...).v and calls p(true). The class has no fields, so one shared instance can serve every
 * caller.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.foundation.layout.v0_2
import androidx.compose.material3.j1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.e0_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.f_2

import com.sap.cloud.mobile.fiori.compose.theme.j

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

import outlined.ComposeHelpers

internal class OnboardingExtraActivityLambda1 : Lambda<Unit>(2), (Any?, Any?) -> Unit {
        override fun invoke(
            p1: Any?,
            p2: Any?,
        ) {
            val `$this$Box`: Composer = p1 as Composer
            // Skip when nothing has changed since the last composition.
            if (((p2 as Number).toInt() and 0xB) == 2 && (`$this$Box` as androidx.compose.runtime.ComposerImpl).B()) {
                (`$this$Box` as androidx.compose.runtime.ComposerImpl).P()
                return
            }
            val `$this$Column`: Modifier = v0_2.e(Modifier, 1.0f)
            val modifier =
                androidx.compose.foundation.layout.q_2.e(Alignment.Center, false)
            val currentCompositeKeyHash: Int =
                (`$this$Box` as androidx.compose.runtime.ComposerImpl).P
            val currentCompositionLocalMap: e0_2 =
                (`$this$Box` as androidx.compose.runtime.ComposerImpl).m()
            // modifier1 is built from the composer and `$this$Column`, while `modifier` from the
            // alignment is written separately with f_2.f.
            val modifier1: Modifier = androidx.compose.ui.a_2.c(`$this$Box`, `$this$Column`)
            val factory = f_2.b
            (`$this$Box` as androidx.compose.runtime.ComposerImpl).Z()
            // After Z(), exactly one of l(factory) or i0() runs, chosen by O, before any c_2.Z
            // write.
            if ((`$this$Box` as androidx.compose.runtime.ComposerImpl).O) {
                (`$this$Box` as androidx.compose.runtime.ComposerImpl).l(factory)
            } else {
                (`$this$Box` as androidx.compose.runtime.ComposerImpl).i0()
            }
            androidx.compose.runtime.c_2.Z(`$this$Box`, modifier, f_2.f)
            androidx.compose.runtime.c_2.Z(
                `$this$Box`,
                currentCompositionLocalMap,
                f_2.e,
            )
            val setCompositeKeyHash = f_2.g
            // The hash is written only when O is set or L() differs from the value read before
            // Z(); if they match and O is false, nothing is written.
            if ((`$this$Box` as androidx.compose.runtime.ComposerImpl).O ||
                !Intrinsics.areEqual(
                    (`$this$Box` as androidx.compose.runtime.ComposerImpl).L(),
                    currentCompositeKeyHash,
                )
            ) {
                ComposeHelpers.updateCompositeKeyHash(
                    currentCompositeKeyHash,
                    `$this$Box` as androidx.compose.runtime.ComposerImpl,
                    currentCompositeKeyHash,
                    setCompositeKeyHash,
                )
            }
            androidx.compose.runtime.c_2.Z(`$this$Box`, modifier1, f_2.d)
            j1_2.c(
                0.0f,
                0,
                0,
                29,
                j.c(`$this$Box`).v,
                0L,
                `$this$Box`,
                null,
            )
            (`$this$Box` as androidx.compose.runtime.ComposerImpl).p(true)
        }

        /**
         * The lambda holds no state, so this single instance can be reused wherever it is passed.
         */
        companion object {
            @JvmField
            val instance: OnboardingExtraActivityLambda1 = OnboardingExtraActivityLambda1()
        }
    }
