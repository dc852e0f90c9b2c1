package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.text.F_2

// Set of constants used internally based on avatar style
class AvatarGroupStyle(
  @JvmField val avatarSize: Float,
  @JvmField val iconSize: Float,
  @JvmField val spacing: Float,
  @JvmField val outerSize: Float,
  @JvmField val innerSize: Float,
  @JvmField val startPadding: Float,
  @JvmField val endPadding: Float,
  @JvmField val borderShown: Boolean,
  @JvmField val backgroundColor: Long,
  @JvmField val foregroundColor: Long,
  @JvmField val avatarGroupLabelTextStyle: F_2
) {
  /**
   * Every getter opens one V and closes it with p(false) before returning, so the calls leave no
   * open pair and never change the stored value.
   */
  fun getStartPadding(composer: m_2): Float {
    composer.V(105923785)
    composer.p(false)
    return startPadding
  }

  fun getAvatarSize(composer: i): Float {
    val composerImpl = composer as m_2
    composerImpl.V(-817416629)
    composerImpl.p(false)
    return avatarSize
  }

  fun getEndPadding(composer: m_2): Float {
    composer.V(-1338048123)
    composer.p(false)
    return endPadding
  }

  /**
   * The same constant is returned whatever the field values are.
   */
  fun getFallbackIconResId(composer: i): Int {
    val composerImpl = composer as m_2
    composerImpl.V(-1050503536)
    composerImpl.p(false)
    return 2131231836
  }

  fun getIconSize(composer: i): Float {
    val composerImpl = composer as m_2
    composerImpl.V(132493752)
    composerImpl.p(false)
    return iconSize
  }

  fun getOuterSize(composer: i): Float {
    val composerImpl = composer as m_2
    composerImpl.V(-1948499562)
    composerImpl.p(false)
    return outerSize
  }

  /**
   * This flag decides whether the avatar text gets a semantics block carrying the data and its
   * description.
   */
  fun isBorderShown(composer: i): Boolean {
    val composerImpl = composer as m_2
    composerImpl.V(-1542655480)
    composerImpl.p(false)
    return borderShown
  }
}
