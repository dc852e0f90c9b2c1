/*
 * Implements g over a scope, a Composer and change flags. The body first derives flags from
 * changed and may return early when composerImpl.B() holds. Otherwise it builds fillWidth from
 * 1.0f and combines it with a padding modifier whose amount comes from a keyed float and is used
 * only when that float is not NaN. The constructor keeps settings, context, intent, permission
 * state and launcher as fields.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

import android.content.Context
import android.content.Intent

import androidx.activity.compose.j
import androidx.compose.foundation.layout.v0_2
import androidx.compose.foundation.layout.u_2
import androidx.compose.runtime.U
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.n_2

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils

import density.converter.FloatUtils

internal class PrivacyNoticeBoxContent(
    primaryComposables: FioriPrivacyNoticeComposables,
    private val settings: FioriPrivacyNoticeSettings,
    secondaryComposables: FioriPrivacyNoticeComposables,
    tertiaryComposables: FioriPrivacyNoticeComposables,
    private val context : Context,
    private val intent : Intent,
    private val permissionState : U,
    private val launcher : j
) :
    vc.q_2<u_2, Composer, Int, Unit> {

    override fun g(scope: u_2, composer: Composer, changed: Int): Unit {
        val composerImpl = composer as m_2
        // When the bits under mask 0xe are zero, 4 or 2 is ORed in depending on
        // composerImpl.f(scope); otherwise changed is kept unchanged.
        val flags = if ((changed and 0xe) == 0) changed or (if (composerImpl.f(scope)) 4 else 2) else changed
        // Flags 18 (16+2) match the mask and allow the early return, while flags 2 give 2 and fall
        // through to the body.
        if ((flags and 0x5b) == 18) {
            if (composerImpl.B()) {
                composerImpl.P()
                return
            }
        }
        val modifier = n_2.a
        val fillWidth = v0_2.g(modifier, 1.0f)
        composerImpl.V(1289982772)
        // Padding is only applied when the resolved size is specified
        val padding = if (!FloatUtils.areEqual(
                (MetadataUtils.keyedValue(composerImpl, 1337986868, Float.NaN, composerImpl, false) as FloatUtils).value,
                Float.NaN
            )
        ) v0_2.i(
            modifier,
            (MetadataUtils.keyedValue(composerImpl, 1337986868, Float.NaN, composerImpl, false) as FloatUtils).value
        ) else modifier
        composerImpl.p(false)
        fillWidth.v(padding)
        composerImpl.V(1289983046)
        scope.c()
        throw NullPointerException()
    }

}
