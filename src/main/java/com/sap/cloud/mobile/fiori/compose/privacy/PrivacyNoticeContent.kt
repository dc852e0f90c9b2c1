/*
 * Emits an outer layout node from the caller's modifier combined with scrollState and horizontally
 * centred alignment, then an inner Alignment.TopStart node holding the logo image, with identical
 * elements before and after it. Both nodes are emitted by the same steps: capture the key hash and
 * locals, create or reuse the node, then apply measure policy, locals, key hash and modifier in
 * that order. Logo painter, description and content scale come from settings, with fallbacks for a
 * missing image or description.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.n_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.f_2

import androidx.compose.ui.res.painterResource
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils
import com.sap.cloud.mobile.fiori.compose.theme.FioriImages
import com.sap.cloud.mobile.fiori.compose.theme.FioriImagesLocals

import androidx.compose.foundation.d_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.ui.platform.m0_2

import outline.ComposeOutline

import density.converter.FloatUtils

// Column content with the privacy logo
internal class PrivacyNoticeContent(
    private val modifier: Modifier,
    private val settings: FioriPrivacyNoticeSettings,
    private val listener: (Boolean) -> Unit,
    primaryComposables: FioriPrivacyNoticeComposables,
    secondaryComposables: FioriPrivacyNoticeComposables,
    tertiaryComposables: FioriPrivacyNoticeComposables,
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // changed or 1 always sets the lowest bit before c_2.f0 sees it; for example, 6 becomes 7.
        androidx.compose.runtime.c_2.f0(changed or 1)
        val composerImpl = composer as m_2
        composerImpl.X(-259616345)
        // Throws IllegalArgumentException for CUSTOM with an empty permission, before anything is
        // emitted. Any other type, or CUSTOM with a non-empty permission, passes.
        require(!(settings.type == FioriPrivacyNoticeType.CUSTOM && settings.permission.isEmpty())) {
            "Settings:Permissions cannot be empty for custom type"
        }

        val scrollState = d_2.t(composerImpl)
        // scrollState is read from the composer first and combined with the caller's modifier, and
        // only the outer node receives the result.
        val scrollModifier = d_2.w(modifier, scrollState)
        val horizontalAlignment = Alignment.CenterHorizontally
        val columnPolicy = v_2.a(
            androidx.compose.foundation.layout.m_2.c,
            horizontalAlignment,
            composerImpl,
            48
        )
        // The key hash is captured before the node is emitted and compared with L() afterwards.
        // The update runs when O is true or when the two values differ.
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.m()
        val columnModifier = androidx.compose.ui.a_2.c(composerImpl, scrollModifier)
        val constructor = f_2.b
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.i0()
        }
        val setMeasurePolicy = f_2.f
        // Setters run in a fixed order: measure policy, locals, key hash, then modifier. The inner
        // box reuses these same setter values with its own arguments.
        androidx.compose.runtime.c_2.Z(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = f_2.e
        androidx.compose.runtime.c_2.Z(composerImpl, columnLocals, setLocals)
        val setKeyHash = f_2.g
        if (composerImpl.O || composerImpl.L() != columnKeyHash) {
            ComposeOutline.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = f_2.d
        androidx.compose.runtime.c_2.Z(composerImpl, columnModifier, setModifier)

        val emptyModifier = n_2.a
        composerImpl.V(139984465)
        // This element is built identically after the logo box, so a change to one should be
        // mirrored in the other.
        androidx.compose.foundation.layout.b_2.i(
            composerImpl,
            v0_2.i(
                emptyModifier,
                (MetadataUtils.endGroupValue(FloatUtils(0.0f), composerImpl, false) as FloatUtils).value
            )
        )
        composerImpl.V(1739092718)
        val widthModifier = v0_2.u(
            emptyModifier,
            (MetadataUtils.endGroupValue(FloatUtils(0.0f), composerImpl, false) as FloatUtils).value
        )
        composerImpl.V(-805354457)
        composerImpl.V(1289595099)
        // Padding is skipped only when endGroupValue yields NaN. Otherwise the amount comes from
        // keyedValue with a 0.0f default, so a resolved 0.0 still adds zero padding.
        val paddingModifier = if (FloatUtils.areEqual(
                (MetadataUtils.endGroupValue(FloatUtils(0.0f), composerImpl, false) as FloatUtils).value,
                Float.NaN
            )
        ) emptyModifier else v0_2.i(
            emptyModifier,
            (MetadataUtils.keyedValue(composerImpl, 1289595099, 0.0f, composerImpl, false) as FloatUtils).value
        )
        composerImpl.p(false)
        // When padding was skipped, this chains emptyModifier, leaving just the width modifier.
        val logoBoxModifier = widthModifier.v(paddingModifier)

        val boxPolicy = androidx.compose.foundation.layout.q_2.e(Alignment.TopStart, false)
        val boxKeyHash = composerImpl.P
        val boxLocals = composerImpl.m()
        val boxModifier = androidx.compose.ui.a_2.c(composerImpl, logoBoxModifier)
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.i0()
        }
        androidx.compose.runtime.c_2.Z(composerImpl, boxPolicy, setMeasurePolicy)
        androidx.compose.runtime.c_2.Z(composerImpl, boxLocals, setLocals)
        if (composerImpl.O || composerImpl.L() != boxKeyHash) {
            ComposeOutline.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        androidx.compose.runtime.c_2.Z(composerImpl, boxModifier, setModifier)

        val logoModifier = m0_2.q(v0_2.e(emptyModifier, 1.0f), "Test_Privacy_Logo")
        val logoImgId = settings.logoImgId
        val painter: androidx.compose.ui.graphics.painter.c_2
        // A non-null logoImgId is loaded through painterResource, and each branch passes its own
        // key to V before the shared p(false).
        if (logoImgId != null) {
            composerImpl.V(1289978980)
            painter = painterResource(logoImgId)
        } else {
            // Falls back to the themed default logo
            composerImpl.V(1289979051)
            painter = (composerImpl.k(FioriImagesLocals.localFioriImages) as FioriImages).logo
        }
        composerImpl.p(false)
        composerImpl.V(1289979158)
        val logoImgDesc = settings.logoImgDesc
        // A null logoImgDesc falls back to a default from a7_2.c, while a non-null one, even an
        // empty one, is used unchanged.
        val desc = logoImgDesc ?: a7_2.c(composerImpl, 2132018396)
        composerImpl.p(false)
        // Content scale is passed straight from settings.logoImgContentScale, together with the
        // chosen painter and description.
        d_2.c(
            painter,
            desc,
            logoModifier,
            null,
            settings.logoImgContentScale,
            0.0f,
            null,
            composerImpl,
            392,
            104
        )
        composerImpl.p(true)
        composerImpl.V(299186557)
        androidx.compose.foundation.layout.b_2.i(
            composerImpl,
            v0_2.i(
                emptyModifier,
                (MetadataUtils.endGroupValue(FloatUtils(0.0f), composerImpl, false) as FloatUtils).value
            )
        )
        throw NullPointerException()
    }
}
