/*
 * Adapts each value reaching one collector instance and forwards zero or one derived value to the
 * downstream collector b. The fixed integer a chooses which conversion runs for the whole life of
 * the instance. Branches unwrap a state holder or rethrow its error, turn measured sizes or layout
 * constraints into image sizes, and build cart, quantity and pricing models from cart and
 * line-item state. Others filter strings, search results and listener events, or reduce sets and
 * lists to a flag, a count or a first element. No state is kept between calls.
 */
package androidx.datastore.core

import androidx.work.B_2
import app.checkout.state.Cart
import app.checkout.state.CartListItem
import cartstate.CartLoaded
import cartstate.CartState
import cartstate.CartUninitialized
import coil.compose.w_2
import com.sap.ariba.ibx.data.dto.filter.FacetType
import com.sap.ariba.ibx.data.dto.requisition.Pricing
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.domain.usecase.catalog.search.SearchResult
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.LineItemDetailsQuantityState
import com.sap.ariba.ibx.utils.ItemListener
import com.sap.ariba.ibx.utils.RealmChanged
import geometry.Size
import layout.Constraints
import numbers.Rounding
import size.DimensionDefaults
import size.ImageSize
import app.display.Length
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

// Shared collector for several flow operators; [a] selects the operator, [b] receives the results.
class k_2(
    @JvmField val b: FlowCollector<Any?>,
    @JvmField val a: Int,
) : FlowCollector<Any?> {
    /**
     * Each value is cast to the type its branch expects, so a value of another type fails with
     * ClassCastException rather than being skipped. An a outside 0 to 16 falls through to the last
     * branch.
     */
    override suspend fun emit(value: Any?) {
        when (a) {
            0 -> {
                // The when covers the four n_2 subtypes. Only a_2 yields data; the other three end
                // collection by throwing, so nothing is emitted for them.
                val data = when (val state = value as n_2) {
                    is e_2 -> throw state.a
                    is d_2 -> throw state.a
                    is a_2 -> state.a
                    is o_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                b.emit(data)
            }
            1 -> {
                // Values that are not b_2 are dropped without error.
                if (value is androidx.work.impl.constraints.b_2) {
                    b.emit(value)
                }
            }
            2 -> {
                val size = value as Size
                var imageSize: Any? = null
                // Packed form of an unspecified size
                if (size.packedValue == 9205357640488583168L) {
                    imageSize = ImageSize.UNSPECIFIED
                } else {
                    w_2.b
                    // A side below half a pixel leaves imageSize null and nothing is emitted. For
                    // example, 0.4 by 300 is dropped, while 300 by 200 is converted.
                    if (size.width >= 0.5 && size.height >= 0.5) {
                        val width = size.width
                        // An infinite or NaN side becomes UNDEFINED instead of being rounded, so
                        // one unbounded side does not discard the other.
                        val widthDimension = if (!width.isInfinite() && !width.isNaN()) {
                            Length(Rounding.roundToInt(size.width))
                        } else {
                            DimensionDefaults.UNDEFINED
                        }
                        val height = size.height
                        val heightDimension = if (!height.isInfinite() && !height.isNaN()) {
                            Length(Rounding.roundToInt(size.height))
                        } else {
                            DimensionDefaults.UNDEFINED
                        }
                        imageSize = ImageSize(widthDimension, heightDimension)
                    }
                }
                if (imageSize != null) {
                    b.emit(imageSize)
                }
            }
            3 -> {
                val constraints = value as Constraints
                w_2.b
                var imageSize: Any? = null
                // Zero constraints emit nothing. Otherwise an unbounded side maps to UNDEFINED and
                // a bounded side uses its maximum, so maxWidth 400 with unbounded height gives
                // ImageSize(Length(400), UNDEFINED).
                if (!constraints.isZero) {
                    val width = if (constraints.hasBoundedWidth) {
                        Length(constraints.maxWidth)
                    } else {
                        DimensionDefaults.UNDEFINED
                    }
                    val height = if (constraints.hasBoundedHeight) {
                        Length(constraints.maxHeight)
                    } else {
                        DimensionDefaults.UNDEFINED
                    }
                    imageSize = ImageSize(width, height)
                }
                if (imageSize != null) {
                    b.emit(imageSize)
                }
            }
            4 -> {
                val state = value as CartState?
                val cart = if (state is CartLoaded) {
                    val requisition = state.requisition
                    // A loaded state becomes a Cart with one list item per product. Any other
                    // state, null included, gives a Cart flagged uninitialized only when the state
                    // equals CartUninitialized.
                    Cart(
                        items = requisition.productSet.map { CartListItem(it) },
                        pricing = requisition.pricing,
                        requisitionName = requisition.name,
                        requisitionId = requisition.requisitionID,
                        attachments = requisition.attachmentSet,
                    )
                } else {
                    Cart(isCartUninitialized = state == CartUninitialized)
                }
                b.emit(cart)
            }
            5 -> {
                // Empty or whitespace-only strings are filtered out.
                if ((value as String).isNotBlank()) {
                    b.emit(value)
                }
            }
            6 -> {
                val result = value as SearchResult
                // Only results whose query equals the currently typed text pass, so results for an
                // older query are dropped.
                if (result.query == result.typedText) {
                    b.emit(value)
                }
            }
            7 -> {
                val result = value as SearchResult
                // The third field is replaced by an empty string, while query and suggestions are
                // kept.
                b.emit(SearchResult(result.query, result.suggestions, ""))
            }
            8 -> {
                val state = value as CartState?
                val requisition = (state as? CartLoaded)?.requisition
                // Null or non-loaded states emit nothing here, whereas branch 9 forwards null for
                // them.
                if (requisition != null) {
                    b.emit(requisition)
                }
            }
            9 -> {
                val state = value as CartState?
                b.emit((state as? CartLoaded)?.requisition)
            }
            10 -> {
                val item = value as ProductLineItem?
                val lineItemFields = item?.lineItemFields ?: emptyList()
                val quantityField = lineItemFields.firstOrNull { field -> field.key == "Quantity" }
                // The text is parsed as BigDecimal and then truncated, so "2.7" gives 2;
                // unparsable text falls back to 1.
                val quantity = quantityField?.value?.toBigDecimalOrNull()?.toInt() ?: 1
                val minimumQuantity = item?.minimumQuantity ?: 1
                val isEditable = quantityField?.isEditable == true

                b.emit(LineItemDetailsQuantityState(quantity, minimumQuantity, isEditable))
            }
            11 -> {
                value as ProductLineItem?
                val subtotal = value?.subtotal ?: BigDecimal.ZERO
                val taxes = value?.taxes ?: BigDecimal.ZERO
                val currencySymbol = value?.currencySymbol ?: ""

                // Total is subtotal plus taxes, and taxes show only when positive. Subtotal 10.00
                // with taxes 0.80 gives total 10.80 with showTaxes true; taxes of 0 hide them.
                Pricing(
                    subtotal = subtotal,
                    taxes = taxes,
                    total = subtotal.add(taxes),
                    currency = currencySymbol,
                    showTaxes = taxes > BigDecimal.ZERO
                ).let { _result_ ->
                    b.emit(_result_)
                }
            }
            12 -> {
                val state = value as CartState?
                val requisition = (state as? CartLoaded)?.requisition
                if (requisition != null) {
                    b.emit(requisition)
                }
            }
            13 -> {
                // Emits whether the set has any element, once per incoming set, even when the flag
                // repeats.
                b.emit((value as Set<*>).isNotEmpty())
            }
            14 -> {
                b.emit((value as Set<*>).isNotEmpty())
            }
            15 -> {
                // Only RealmChanged events pass; null and other listener events are dropped.
                if ((value as ItemListener?) is RealmChanged) {
                    b.emit(value)
                }
            }
            16 -> {
                // Counts refinements across all facets, so facets with 3 and 2 refinements give 5.
                b.emit((value as List<FacetType>).flatMap { it.refinements }.size)
            }
            else -> {
                val workInfos = value as List<*>
                // Only the first element is forwarded, cast to B_2; an empty list emits nothing.
                val first = if (workInfos.isNotEmpty()) workInfos[0] as B_2 else null
                if (first != null) {
                    b.emit(first)
                }
            }
        }
    }
}
