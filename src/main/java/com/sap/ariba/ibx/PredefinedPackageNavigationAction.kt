/*
 * Describes navigation to the global predefined-package destination. It carries a
 * PredefinedPackageArguments value that arguments writes into a fresh Bundle under the key "data".
 */
package com.sap.ariba.ibx

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.ui.packages.PredefinedPackageArguments
import java.io.Serializable

data class PredefinedPackageNavigationAction(val data: PredefinedPackageArguments) : NavDirections {
    override val actionId: Int = R.id.action_global_navigation_predefined_package

    override val arguments: Bundle
        get() {
            val result = Bundle()
            @Suppress("UNCHECKED_CAST")
            when {
                // Parcelable is checked before Serializable, so a type implementing both is stored
                // with putParcelable, and the destination must read it back that way under "data".
                Parcelable::class.java.isAssignableFrom(PredefinedPackageArguments::class.java) -> result.putParcelable("data", data as Parcelable)
                Serializable::class.java.isAssignableFrom(PredefinedPackageArguments::class.java) -> result.putSerializable("data", data as Serializable)
                else -> {
                    // Thrown on each read of arguments, not at construction, when the declared
                    // type is neither.
                    throw UnsupportedOperationException("${PredefinedPackageArguments::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }

    override fun toString(): String {
        return "ActionGlobalNavigationPredefinedPackage(data=$data)"
    }
}
