/*
 * Composes the grouped-avatar sample by calling FioriAvatarViews.fioriAvatarSystem with
 * ObjectCellSampleData.groupAvatarStack, unless updatedChanged is 0 and composer.B() returns true.
 * In both cases it then gives a new instance holding updatedChanged to the object that
 * composer.t() returns.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.n_2
import com.sap.cloud.mobile.fiori.compose.objectcell.util.ObjectCellSampleData
import kotlin.jvm.internal.Lambda

/** Restartable body of the avatar group object cell sample. */
internal class FioriAvatarGroupObjectCellTest1(
  @JvmField val changed: Int
) : Lambda<Unit>(2), (i, Int) -> Unit {
  override fun invoke(p1: i, p2: Int) {
    // The lowest bit of changed is always set first, so 0 becomes 1 and 4 becomes 5 before c_2.f0
    // sees it.
    val updatedChanged = androidx.compose.runtime.c_2.f0(changed or 1)
    val composer = p1 as m_2
    composer.X(1098131079)
    if (updatedChanged == 0 && composer.B()) {
      composer.P()
    }
    else {
      val modifier = n_2.a
      FioriAvatarViews.fioriAvatarSystem(ObjectCellSampleData.groupAvatarStack, modifier, null, null, null, null, composer, 56, 60)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
      restartScope.d = FioriAvatarGroupObjectCellTest1(updatedChanged)
    }
  }
}
