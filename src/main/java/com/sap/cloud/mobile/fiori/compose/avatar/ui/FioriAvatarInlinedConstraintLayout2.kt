/*
 * Draws one avatar in a ConstraintLayout scope as two parts: a clipped, coloured box tied to the
 * first reference taken from the scope, and a text label tied to the second. Shape, background
 * colour, text colour and font size each come from avatarData when it sets them, and otherwise
 * from style, colors or textStyles. The loading state read here decides only the background. The
 * modifier held in modifierRef is appended to the box, and both the box and the label go through
 * SkeletonAnimationUtils.applyGrayImage before they are emitted.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import R.g_2
import R.h_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.material3.l2_2
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.E_2
import androidx.compose.ui.n_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.o_2
import androidx.constraintlayout.compose.k_2
import avatarcolors.AvatarColors
import avatar2.FioriAvatarData
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.skeleton.SkeletonAnimationUtils
import com.sap.cloud.mobile.fiori.compose.skeleton.SkeletonLoadingState
import com.sap.cloud.mobile.fiori.compose.skeleton.SkeletonLocals
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import density.converter.e_2

/** Content of the avatar's ConstraintLayout: the avatar box and its text. */
class FioriAvatarInlinedConstraintLayout2(
  @JvmField val constraintScope: k_2,
  layoutCallback: () -> Unit,
  @JvmField val padding: e_2?,
  @JvmField val avatarData: FioriAvatarData,
  @JvmField val style: AvatarGroupStyle,
  changed: Int,
  @JvmField val colors: AvatarColors,
  @JvmField val modifierRef: Ref.ObjectRef<*>,
  @JvmField val textStyles: AvatarTextStyles,
  @JvmField val avatarContentDescription: String
) : Lambda<Unit>(2), (i, Int) -> Unit {
  override fun invoke(p1: i, p2: Int) {
    // The masked value xor 2 is 0 only when the bits of p2 under 0xb equal exactly 2. For example,
    // p2 = 2 or 6 gives 0, but p2 = 3 gives 1. Only in that case is B() consulted at all.
    if (((p2 and 0xb) xor 2) == 0 && (p1 as m_2).B()) {
      (p1 as m_2).P()
    }
    else {
      val scope = constraintScope
      scope.d()
      val scopeRef = scope.c().b as k_2
      // The first reference is attached to the avatar box below and the second to the text, so
      // swapping these two calls swaps which constraint lambda each part receives.
      val avatarRef = scopeRef.b()
      val textRef = scopeRef.b()
      val modifierCompanion = n_2.a
      val size = padding
      // When padding is null, Float.NaN is passed instead of a measured value; otherwise padding.a
      // is used.
      val sizedModifier = v0_2.q(modifierCompanion, if (size != null) size.a else Float.NaN)
      val composer = p1 as m_2
      composer.V(-2082613149)
      val data = avatarData
      val avatarStyle = style
      // Only FioriAvatarShape.ROUNDEDCORNER builds a shape from the style's icon size through
      // h_2.b; every other shape value gets h_2.a.
      val shape: g_2 = if (data.shape == FioriAvatarShape.ROUNDEDCORNER) h_2.b(avatarStyle.getIconSize(composer)) else h_2.a
      composer.p(false)
      val clippedModifier = androidx.compose.ui.draw.f_2.b(sizedModifier, shape)
      composer.V(-2082612823)
      // While loading, Color.Transparent replaces both data.backgroundColor and colors.backgroundColor.
      val loading = (composer.k(SkeletonLocals.LocalSkeletonLoading) as SkeletonLoadingState).isLoading()
      val avatarColors = colors
      val backgroundColor: Long
      if (loading) {
        backgroundColor = Color.Transparent
      }
      else {
        // A per-avatar colour wins over the shared default: a non-null data.backgroundColor
        // supplies its a value, and null falls back to colors.backgroundColor.
        val dataBackgroundColor = data.backgroundColor
        if (dataBackgroundColor == null) {
          composer.V(-1075934795)
          composer.p(false)
          backgroundColor = avatarColors.backgroundColor
        }
        else {
          backgroundColor = dataBackgroundColor.a
        }
      }
      composer.p(false)
      // modifierRef.element is cast to a non-null Modifier, so it must already hold a Modifier
      // when this lambda runs; it is appended after the background and the constraints.
      val avatarModifier = k_2.a(androidx.compose.foundation.d_2.e(clippedModifier, backgroundColor, E_2.a), avatarRef,
        `FioriAvatarBuilderKt$FioriAvatar$1$1`.a).v(modifierRef.element as Modifier)
      avatarStyle.getFallbackIconResId(composer)
      // The box modifier is wrapped by applyGrayImage with the same resource id that the text
      // modifier receives further down.
      androidx.compose.foundation.layout.q_2.a(SkeletonAnimationUtils.applyGrayImage(avatarModifier, 2131231836), composer, 0)
      composer.V(-2082612211)
      val dataTextColor = data.textColor
      val textColor: Long
      // Unlike the background, the text colour ignores the loading state and falls back to
      // colors.textColor only when data.textColor is null.
      if (dataTextColor == null) {
        composer.V(-1792197330)
        composer.p(false)
        textColor = avatarColors.textColor
      }
      else {
        textColor = dataTextColor.a
      }
      composer.p(false)
      composer.V(-2082612140)
      val dataTextSize = data.textSize
      val styles = textStyles
      val textFontSize: Long
      // Without data.textSize, the font size comes from primaryTextStyle; secondaryTextStyle is
      // never read in this lambda.
      if (dataTextSize == null) {
        composer.V(900523887)
        composer.p(false)
        textFontSize = styles.primaryTextStyle.a.b
      }
      else {
        textFontSize = dataTextSize.a
      }
      composer.p(false)
      composer.V(900523887)
      composer.p(false)
      composer.V(-2082611863)
      // avatarContentDescription and data reach the semantics only when isBorderShown returns
      // true; otherwise the shared FioriAvatarBuilderKt$FioriAvatar$1$3$1 instance is used and the
      // description is ignored.
      val textModifier = o_2.b(k_2.a(modifierCompanion, textRef, `FioriAvatarBuilderKt$FioriAvatar$1$2`.a),
        if (!avatarStyle.isBorderShown(composer)) `FioriAvatarBuilderKt$FioriAvatar$1$3$1`.a
        else `FioriAvatarBuilderKt$FioriAvatar$1$3$2`(data, avatarContentDescription))
      composer.p(false)
      avatarStyle.getFallbackIconResId(composer)
      val modifierText = SkeletonAnimationUtils.applyGrayImage(textModifier, 2131231836)
      // The label draws data.text with the colour and size resolved above, and primaryTextStyle is
      // passed as its base style.
      l2_2.b(data.text, modifierText, textColor, textFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        styles.primaryTextStyle, composer, 0, 0, 65520)
    }
  }
}
