/*
 * Describes navigation from settings to the realm change screen, carrying the current and selected
 * realm names as arguments.
 */
package com.sap.ariba.ibx.ui.profile.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R

class SettingsToRealmChangeArgs(
  val currentRealm: String,
  val selectedRealm: String,
) : NavDirections {
  override val actionId: Int = R.id.action_settingsFragment_to_realmChangeFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Each read of arguments builds a new Bundle with these two string keys.
      result.putString("currentRealm", this.currentRealm)
      result.putString("selectedRealm", this.selectedRealm)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SettingsToRealmChangeArgs) return false
    if (currentRealm != other.currentRealm) return false
    if (selectedRealm != other.selectedRealm) return false
    return true
  }

  /**
   * Order matters: the first realm is multiplied by 31, so swapping the two realms usually changes
   * the hash.
   */
  override fun hashCode(): Int {
    var result = currentRealm.hashCode()
    result = 31 * result + selectedRealm.hashCode()
    return result
  }

  override fun toString(): String =
      "ActionSettingsFragmentToRealmChangeFragment(currentRealm=${currentRealm}, selectedRealm=${selectedRealm})"
}
