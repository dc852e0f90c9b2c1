/*
 * Navigation directions from the cart to the details screen: the action id toDetails plus a bundle
 * that holds the details arguments under the key "data". Instances are compared and hashed by
 * those arguments alone.
 */
package com.sap.ariba.ibx.ui.cart

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.details.DetailsArguments
import java.io.Serializable

public class CartToDetailsAction(
    private val data: DetailsArguments,
) : NavDirections {
    public override val actionId: Int = R.id.toDetails

    public override val arguments: Bundle get() {
        val result = Bundle()
        // The check runs on the declared DetailsArguments class, not the runtime instance, and
        // tries Parcelable first. Each read of arguments builds a new Bundle.
        if (Parcelable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DetailsArguments::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            // Reached only if DetailsArguments implements neither interface, so reading arguments
            // then fails at run time.
            throw UnsupportedOperationException(DetailsArguments::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != this::class) return false

        other as CartToDetailsAction

        if (data != other.data) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = data.hashCode()
        return result
    }

    public override fun toString(): String =
        "ActionNavigationCartToDetailsNestedGraph(data=$data)"
}
