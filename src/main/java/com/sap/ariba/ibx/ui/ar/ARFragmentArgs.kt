/*
 * Rebuilds the AR screen's navigation arguments from a Bundle. fromBundle needs a non-null
 * ProductItem under the "product" key and throws IllegalArgumentException when the key is missing
 * or null.
 */
package com.sap.ariba.ibx.ui.ar

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.sap.ariba.ibx.data.dto.products.ProductItem
import java.io.Serializable

/**
 * Navigation arguments of ARFragment.
 * @property product Product to show in the AR view.
 */
data class ARFragmentArgs(
	@JvmField
	val product: ProductItem,
) : NavArgs {
	companion object {
		@kotlin.jvm.JvmStatic
		fun fromBundle(bundle: Bundle): ARFragmentArgs {
			val result: ARFragmentArgs
			// The bundle gets this class's loader before any read, so that it can unmarshal the
			// ProductItem.
			bundle.classLoader = ARFragmentArgs::class.java.classLoader
			if (bundle.containsKey("product")) {
				// The check is on the declared type, so it takes the same branch on every call.
				result = if (Parcelable::class.java.isAssignableFrom(ProductItem::class.java) ||
					Serializable::class.java.isAssignableFrom(ProductItem::class.java)
				) {
					val product = bundle["product"] as ProductItem?
					if (product == null) {
						throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
					}
					ARFragmentArgs(product)
				} else {
					throw UnsupportedOperationException(
						ProductItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
					)
				}
			} else {
				throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
			}
			return result
		}
	}
}
