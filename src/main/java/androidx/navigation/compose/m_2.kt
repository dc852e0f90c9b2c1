/*
 * Emits one of three kinds of result depending on the constructor value a. A back event leads to a
 * call on d only when b's list holds more than one element. A HomeState becomes a HomeUiState
 * whose content depends on the user's persona. A number becomes a CartState whose enabled flag
 * comes from c's state or the account's ordering ability. Both kinds of result are emitted to b.
 * Nothing is stored between calls, so each emit depends only on the value and the four constructor
 * fields.
 */
package androidx.navigation.compose

import androidx.compose.runtime.U
import androidx.compose.runtime.X_2
import app.auth.UserProfile
import cart.CartState
import com.google.android.gms.internal.mlkit_vision_barcode.UiContent
import com.sap.ariba.ibx.sarm.presentation.data.TagColor
import com.sap.ariba.ibx.sarm.presentation.screen.home.HomeContent
import com.sap.ariba.ibx.sarm.presentation.screen.home.HomeScreenModel
import com.sap.ariba.ibx.sarm.presentation.screen.home.HomeUiState
import com.sap.ariba.ibx.ui.packages.PredefinedPackageState
import com.sap.ariba.ibx.ui.search.results.SearchResultsState
import com.sap.ariba.ibx.ui.shopping.subcategory.SubCategoryState
import com.sap.cloud.mobile.foundation.common.n_2
import app.home.HomeState
import items.RequestedItemsResult
import kotlinx.coroutines.flow.FlowCollector
import app.ui.model.CardHeaderData
import app.ui.model.CardItem
import app.ui.model.CardUiModel
import app.ui.model.DescriptionRow
import app.ui.model.DescriptionRowWithParams
import app.ui.model.RequestedItemCardId
import app.ui.model.RequestedItems
import app.ui.model.TagRow
import model.TextValue
import app.persona.UserSessionState
import app.state.ContentState
import app.state.ErrorState
import app.state.IdleState
import app.state.ItemsState
import app.state.LoadingState
import state.ScreenLoadingState

/**
 * Collector whose behaviour is chosen by [a]: case 0 reacts to back events, the other cases
 * map the collected value and emit the result to the collector held in [b].
 */
public class m_2(
    @JvmField public val b: Any?,
    @JvmField public val c: Any?,
    @JvmField public val d: Any?,
    @JvmField public val a: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Each branch casts b, c and d to different types, so the objects passed in must match the
        // chosen a, or emit throws ClassCastException.
        when (a) {
            0 -> {
                val backEvent = value as androidx.activity.a_2
                // With a size of 1 nothing happens; with a size of 2, c's value is set to true
                // before d.g receives the event's c.
                if (((b as U<*>).value as List<*>).size > 1) {
                    (c as U<Boolean>).value = true
                    (d as X_2).g(backEvent.c)
                }
            }

            1 -> {
                val homeState = value as HomeState
                // The screen model only supplies toolBarState to the emitted HomeUiState.
                val screenModel = d as HomeScreenModel
                // Persona ordinals 1 and 2 get a requested-items section, ordinals 0 and 3 get
                // empty content, and any other ordinal throws.
                val screenState: UiContent = when ((c as UserProfile).persona.ordinal) {
                    1, 2 -> {
                        val requestedItems = homeState.requestedItems
                        // A loading result replaces the whole screen with ScreenLoadingState
                        // instead of building a section.
                        if (requestedItems == LoadingState) {
                            ScreenLoadingState
                        } else {
                            // Error and idle states become a section with a count of 0, while an
                            // item page keeps its totalCount.
                            val section = when (requestedItems) {
                                is ErrorState -> RequestedItems(ErrorState(requestedItems.error), 0)
                                IdleState -> RequestedItems(IdleState, 0)
                                LoadingState -> RequestedItems(LoadingState, 0)
                                is ItemsState<*> -> {
                                    // The data payload is cast to RequestedItemsResult, so any
                                    // other payload throws ClassCastException.
                                    val page = requestedItems.data as RequestedItemsResult
                                    RequestedItems(
                                        ItemsState(
                                            page.items.map { requestedItem ->
                                                val status = requestedItem.statusCode.toStatus()
                                                // Statuses with no entry in n_2.j() fall back to a
                                                // grey tag, and each item becomes a card with an id,
                                                // a header and three rows.
                                                val color = n_2.j()[status] ?: TagColor.GREY

                                                CardUiModel(
                                                    RequestedItemCardId(
                                                        requestedItem.id,
                                                        requestedItem.secondaryId,
                                                        requestedItem.lineNumber
                                                    ),
                                                    CardHeaderData(
                                                        requestedItem.title,
                                                        null,
                                                        requestedItem.icon
                                                    ),
                                                    listOf<CardItem>(
                                                        DescriptionRow(requestedItem.description),
                                                        DescriptionRowWithParams(
                                                            TextValue(requestedItem.details)
                                                        ),
                                                        TagRow(
                                                            requestedItem.statusLabel,
                                                            color
                                                        )
                                                    )
                                                )
                                            }
                                        ),
                                        page.totalCount
                                    )
                                }

                                else -> throw NoWhenBranchMatchedException()
                            }
                            // The error is passed on only for an ErrorState; the as? cast gives
                            // null in every other case.
                            ContentState(
                                HomeContent(
                                    buildList { add(section) },
                                    requestedItems as? ErrorState
                                )
                            )
                        }
                    }

                    // These personas see content with no sections and no error.
                    0, 3 -> ContentState(HomeContent(emptyList(), null))

                    else -> throw NoWhenBranchMatchedException()
                }

                (b as FlowCollector<Any?>).emit(HomeUiState(screenModel.toolBarState, screenState))
            }

            2 -> {
                // Non-Number values throw, and fractional numbers are truncated, so 2.9 becomes a
                // count of 2.
                val count = (value as Number).toInt()
                // The cart is enabled if either check holds; for example, isCartEnabled false with
                // canOrder true still gives enabled.
                val enabled = (c as PredefinedPackageState).isCartEnabled ||
                    (d as UserSessionState).account.canOrder()
                (b as FlowCollector<Any?>).emit(CartState(count, enabled))
            }

            // This is the same as case 2, but isCartEnabled is read from a SearchResultsState.
            3 -> {
                val count = (value as Number).toInt()
                val enabled = (c as SearchResultsState).isCartEnabled ||
                    (d as UserSessionState).account.canOrder()
                (b as FlowCollector<Any?>).emit(CartState(count, enabled))
            }

            else -> {
                // Any other a, including negative values, is treated as the subcategory case.
                val count = (value as Number).toInt()
                // hasDirectItems takes the place of isCartEnabled here, and the account check is
                // still the fallback.
                val enabled = (c as SubCategoryState).hasDirectItems ||
                    (d as UserSessionState).account.canOrder()
                (b as FlowCollector<Any?>).emit(CartState(count, enabled))
            }
        }
    }
}
