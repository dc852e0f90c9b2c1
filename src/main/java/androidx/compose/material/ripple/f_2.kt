/*
 * Turns values from many unrelated flows into side effects or downstream emissions, with the
 * integer a picking one branch for the whole life of the collector. Branches 0 and 1 drive ripple
 * and state-layer objects from press and other interactions. The last branch shifts press
 * positions and forwards them. The rest map window-layout, work-constraint, cart, search and
 * request states into UI states, list rows or view-model and fragment updates. Most branches cast
 * c to a downstream FlowCollector and emit to it, so the collector acts as one map or filter step.
 * emit does not return until that downstream emission or snackbar call has finished.
 */
package androidx.compose.material.ripple

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.graphics.Color
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import banner.ErrorBanner
import cart.CartEmpty
import cart.CartLoaded
import cart.CartState
import cart.DemoCartState
import cartmessage.CartMessage
import cartmessage.FailedState
import com.google.android.gms.internal.mlkit_vision_barcode.p7_2
import com.google.android.gms.internal.mlkit_vision_barcode.CommentUiModels
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.domain.usecase.catalog.search.SearchResult
import com.sap.ariba.ibx.sarm.data.dto.requesteditem.AccountAssignmentCategory
import com.sap.ariba.ibx.sarm.data.dto.requesteditem.ItemType
import com.sap.ariba.ibx.sarm.presentation.common.ComposedText
import com.sap.ariba.ibx.sarm.presentation.common.LabelData
import com.sap.ariba.ibx.sarm.presentation.common.ObjectHeaderData
import com.sap.ariba.ibx.sarm.presentation.common.PlainTextResource
import com.sap.ariba.ibx.sarm.presentation.common.PluralWithOneParam
import com.sap.ariba.ibx.sarm.presentation.common.ResourceText
import com.sap.ariba.ibx.sarm.presentation.common.TagData
import com.sap.ariba.ibx.sarm.presentation.common.TextWithOneParamResource
import com.sap.ariba.ibx.sarm.presentation.common.TextWithTwoParamsResource
import com.sap.ariba.ibx.sarm.presentation.data.TagColor
import com.sap.ariba.ibx.sarm.presentation.model.Section
import com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.LineItemDetailsContent
import com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.LineItemDetailsUiState
import com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.MyRequestedItemsContent
import com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.MyRequestedItemsUiState
import com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.MyRequestedItemsViewModel
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.CountErrorUiModel
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.CounterUiModel
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.MyRequestsContent
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.MyRequestsUiModel
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.MyRequestsUiState
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.RequestType
import com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.RequisitionDetailsContent
import com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.RequisitionDetailsUiState
import com.sap.ariba.ibx.sarm.presentation.screen.requisitions.RequisitionsContent
import com.sap.ariba.ibx.sarm.presentation.screen.requisitions.RequisitionsUiState
import com.sap.ariba.ibx.sarm.presentation.screen.requisitions.RequisitionsViewModel
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.LineItemDetailsViewModel
import com.sap.ariba.ibx.ui.details.DetailsFragment
import com.sap.ariba.ibx.ui.details.DetailsViewModel
import com.sap.ariba.ibx.ui.packages.PredefinedPackageFragment
import com.sap.ariba.ibx.ui.search.results.SuggestionItem
import com.sap.ariba.ibx.ui.widget.ArrayConfig
import com.sap.ariba.ibx.utils.CartEvent
import com.sap.ariba.ibx.utils.ItemsAddedToCart
import com.sap.ariba.ibx.utils.ItemsRemovedFromCart
import com.sap.cloud.mobile.fiori.compose.navigation.ui.h_2
import detailsui.CountState
import app.state.LineItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.state3.LineItemDetailsState
import listitems.LineItemCommentItem
import listitems.LineItemDescriptionItem
import listitems.LineItemDividerItem
import listitems.LineItemHeaderItem
import listitems.LineItemKeyValueItem
import app.ui.model.LineItemListItem
import listitems.LineItemLoadMoreItem
import listitems.LineItemLoadingMoreItem
import listitems.LineItemNegativeKeyValueItem
import listitems.LineItemNoCommentsItem
import listitems.LineItemSectionHeaderItem
import listitems.LineItemShowMoreItem
import app.ui.model.OrderSummaryItem
import listitems.RequisitionCommentItem
import listitems.RequisitionDividerItem
import listitems.RequisitionHeaderItem
import listitems.RequisitionKeyValueItem
import listitems.RequisitionLoadMoreItem
import listitems.RequisitionLoadingMoreItem
import listitems.RequisitionNoCommentsItem
import listitems.RequisitionSectionHeaderItem
import requests.MyRequestsState
import app.requesteditems.MyRequestedItemsState
import requisition.RequisitionDetails
import requisitionlist.RequisitionsState
import app.requisition.RequisitionDetailsState
import state.DataAvailable
import state.DataUnavailable
import state.OperationError
import state.OperationIdle
import state.OperationLoading
import state.OperationSuccess
import state.ScreenContent
import state.ScreenLoading
import java.math.BigDecimal

/**
 * Flow collector shared by several flows; [a] selects the mapping, [c] is the object the result goes to
 * (mostly the downstream collector) and [b] the object captured by the mapping.
 */
@Suppress("UNCHECKED_CAST")
class f_2(@JvmField val a: Int, @JvmField val c: Any?, @JvmField val b: Any?) : FlowCollector<Any?> {
    /**
     * The constructor checks nothing, so pairing a with the wrong kinds of value, c or b only
     * fails with a ClassCastException when the first value arrives. Any a outside 0 to 16 lands in
     * the else branch, which treats the value as an Interaction.
     */
    override suspend fun emit(value: Any?) {
        when (a) {
            // Branch 0: c is an a_2 and b the CoroutineScope. A press creates or reuses a view,
            // release and cancel reach that same view, and every other interaction goes to
            // instance.b.
            0 -> {
                val interaction = value as Interaction
                val instance = c as a_2
                if (interaction is PressInteraction.Press) {
                    // The container is created from instance.g on the first press and cached in
                    // instance.h. Later presses reuse it instead of calling q_2.a again.
                    var container = instance.h
                    if (container == null) {
                        container = q_2.a(instance.g)
                        instance.h = container
                    }
                    // A view is requested from the container on every press and then given the
                    // press together with the instance's c, k, l and m fields. It also gets the
                    // colour currently held in e and the d value of the g_2 currently held in f,
                    // so changes to those states apply from the next press.
                    val hostView = container!!.a(instance)
                    hostView.b(
                        interaction,
                        instance.c,
                        instance.k,
                        instance.l,
                        instance.e.value as Color,
                        (instance.f.value as g_2).d,
                        instance.m
                    )
                    // Storing the view is what lets a later Release or Cancel find it. If no press
                    // has been seen yet, the stored value is null and the safe calls below do
                    // nothing.
                    instance.i_2.value = hostView
                } else if (interaction is PressInteraction.Release) {
                    (instance.i_2.value as l_2?)?.d()
                } else if (interaction is PressInteraction.Cancel) {
                    (instance.i_2.value as l_2?)?.d()
                } else {
                    // Any interaction that is not a press, release or cancel, such as hover or
                    // focus, is passed on together with the captured scope.
                    instance.b.b(interaction, b as CoroutineScope)
                }
            }
            // Branch 1: c is an n_2 and b the CoroutineScope. The three press subtypes go one of
            // two ways depending on node.v, and all other interactions go to a lazily created r_2
            // state layer.
            1 -> {
                val interaction = value as Interaction
                val node = c as n_2
                if (interaction is PressInteraction) {
                    // When node.v is true, the press is handled by node.Z0 right away. Otherwise
                    // it is handed to node.w, so the same press never takes both routes.
                    if (node.v) {
                        node.Z0(interaction)
                    } else {
                        node.w.a(interaction)
                    }
                } else {
                    // The state layer is built from node.r and node.o on the first interaction
                    // that is not a press. p7_2.a(node) runs only at that moment, and every later
                    // interaction reuses node.s.
                    var stateLayer = node.s
                    if (stateLayer == null) {
                        stateLayer = r_2(node.r as () -> g_2, node.o)
                        p7_2.a(node)
                        node.s = stateLayer
                    }
                    stateLayer.b(interaction, b as CoroutineScope)
                }
            }
            // Branch 2 emits downstream only when the layout contains a fold. Layouts with no
            // FoldingFeature are dropped, so the collector never receives null.
            2 -> {
                val layoutInfo = value as WindowLayoutInfo
                // Only the first FoldingFeature in displayFeatures is used. Any further folds in
                // the same layout are ignored.
                val foldingFeature = layoutInfo.displayFeatures.firstOrNull { it is FoldingFeature } as? FoldingFeature
                if (foldingFeature != null) {
                    (c as FlowCollector<Any?>).emit(foldingFeature)
                }
            }
            // Branch 3 forwards each constraints state to the listener in c, paired with the
            // WorkSpec captured in b, so the listener knows which work item the state belongs to.
            3 -> {
                val constraintsState = value as ConstraintsState
                (c as OnConstraintsStateChangedListener).onConstraintsStateChanged(b as WorkSpec, constraintsState)
            }
            // Branch 4 emits the total item count of the cart. For example, a loaded cart whose
            // productSet holds quantities 2 and 3 emits 5.
            4 -> {
                val cartCount = when (val state = value as CartState) {
                    is CartLoaded -> {
                        var count = 0
                        // The count sums each product's quantity rather than counting distinct
                        // products. Int addition can wrap if the total exceeds Int.MAX_VALUE.
                        for (item in state.cart.productSet) {
                            count += item.quantity
                        }
                        count
                    }
                    // An empty cart and the demo state both emit 0. A loaded cart with an empty
                    // productSet also gives 0 through the loop.
                    CartEmpty, DemoCartState -> 0
                }
                (c as FlowCollector<Any?>).emit(cartCount)
            }
            // Branch 5 passes a string through only when it equals the one captured in b. For
            // example, with b = "x" the values "x", "y", "x" emit "x" twice. Two nulls also
            // compare equal, so a null passes when b is null.
            5 -> {
                if ((value as String?) == (b as String?)) {
                    (c as FlowCollector<Any?>).emit(value)
                }
            }
            // Branch 6 builds the line-item details screen. Available data becomes a flat list of
            // header, section, key-value, divider and comment rows wrapped with the current
            // operation. Unavailable data becomes either a loading screen or an empty content
            // screen.
            6 -> {
                val state = value as LineItemDetailsState
                val details = state.details
                val operation = state.operation
                // The when covers only DataAvailable and DataUnavailable. The list rows are
                // rebuilt from scratch on every emitted state.
                val uiState = when (val data = details.data) {
                    is DataAvailable<*> -> {
                        val itemData = data.data as LineItemData
                        val items = buildList<Any> {
                            // The header row combines the title, subtitle, thumbnail, one status
                            // tag and one label. Its colour lookup falls back to GREY when it
                            // yields no colour for the status.
                            val header = itemData.lineItem
                            // status-to-colour mapping
                            val statusColor = com.sap.cloud.mobile.foundation.common.n_2.j()[header.status.toRequestedItemStatus()] as TagColor?
                                ?: TagColor.GREY
                            add(
                                LineItemHeaderItem(
                                    ObjectHeaderData(
                                        header.title,
                                        header.subtitle,
                                        header.thumbnail,
                                        listOf(TagData(header.statusText, statusColor)),
                                        listOf(
                                            LabelData(
                                                TextWithTwoParamsResource(2132017917, header.labelValue.format(), header.labelDetail)
                                            )
                                        ),
                                        TextWithOneParamResource(2132017915, header.summaryAmount.format())
                                    )
                                )
                            )

                            // The item-details rows are collected into their own list first, so
                            // their count can be checked against the collapse limit before they
                            // join the screen list.
                            val basic = itemData.basic
                            val detailRows = buildList<Any> {
                                add(LineItemSectionHeaderItem(ResourceText(2132017896)))
                                add(LineItemDescriptionItem(basic.name))
                                // A blank description, including one of only whitespace, is shown
                                // as a fixed resource text instead of an empty value.
                                val description = basic.description
                                add(
                                    LineItemKeyValueItem(
                                        ResourceText(2132017889),
                                        if (description.isBlank()) ResourceText(2132017770) else PlainTextResource(description)
                                    )
                                )
                                add(
                                    LineItemKeyValueItem(
                                        ResourceText(2132017898),
                                        TextWithTwoParamsResource(2132017886, basic.createdAt, basic.modifiedAt)
                                    )
                                )
                                val itemType = basic.itemType
                                add(LineItemKeyValueItem(ResourceText(2132017894), ResourceText(itemType.resId)))
                                add(LineItemKeyValueItem(ResourceText(2132017900), PlainTextResource(basic.quantityText)))
                                // The extra row is added only for SERVICE items. Other item types
                                // skip it, which shifts every row after it up by one.
                                if (itemType == ItemType.SERVICE) {
                                    add(
                                        LineItemKeyValueItem(
                                            ResourceText(2132017904),
                                            ComposedText(
                                                TextWithOneParamResource(2132018616, ""),
                                                TextWithOneParamResource(2132018615, "")
                                            )
                                        )
                                    )
                                }
                                add(
                                    LineItemKeyValueItem(
                                        ResourceText(2132017902),
                                        TextWithTwoParamsResource(2132017887, basic.price.toString(), basic.currency)
                                    )
                                )
                                // The unit row shows the code and the unit only when both are
                                // non-blank. If either is blank, it shows the same fixed resource
                                // used for a blank description.
                                val unit = basic.unit
                                add(
                                    LineItemKeyValueItem(
                                        ResourceText(2132017911),
                                        if (!unit.isBlank() && !basic.unitCode.isBlank()) {
                                            TextWithTwoParamsResource(2132017887, basic.unitCode, unit)
                                        } else {
                                            ResourceText(2132017770)
                                        }
                                    )
                                )
                                // Each of the two extra fields adds a row only when it is
                                // non-blank, so this section can grow by zero, one or two rows
                                // here.
                                val extraOne = basic.extraOne
                                if (!extraOne.isBlank()) {
                                    add(LineItemKeyValueItem(ResourceText(2132017912), PlainTextResource(extraOne)))
                                }
                                val extraTwo = basic.extraTwo
                                if (!extraTwo.isBlank()) {
                                    add(LineItemKeyValueItem(ResourceText(2132017910), PlainTextResource(extraTwo)))
                                }
                            }
                            // a collapsed section shows its first six rows only
                            if (detailRows.size > 6 && details.isItemDetailsClosed) {
                                // Eight rows are always built above: the section header, name,
                                // description, dates, item type, quantity, price and unit. So when
                                // the section is closed, the check always passes and only the
                                // header plus the first five fields appear, followed by the
                                // show-more row.
                                addAll(detailRows.take(6))
                                add(LineItemShowMoreItem(Section.ITEM_DETAILS))
                            } else {
                                addAll(detailRows)
                            }
                            // A divider closes each section, so the next section header always
                            // starts after one.
                            add(LineItemDividerItem)

                            // The location section is never collapsed. The four address lines are
                            // joined with ", " whether or not they are blank, so blank lines still
                            // leave their separators in the text.
                            val location = itemData.location
                            addAll(buildList<Any> {
                                add(LineItemSectionHeaderItem(ResourceText(2132017926)))
                                add(LineItemKeyValueItem(ResourceText(2132017927), PlainTextResource(location.addressee)))
                                val address = location.fullAddress
                                add(
                                    LineItemKeyValueItem(
                                        ResourceText(2132017928),
                                        PlainTextResource("${address.line0}, ${address.line1}, ${address.line2}, ${address.line3}")
                                    )
                                )
                            })
                            add(LineItemDividerItem)

                            // The account section adds its two headers and the name-with-code row
                            // unconditionally. Every other row is added only when its name and id
                            // are both non-blank.
                            val account = itemData.account
                            addAll(buildList<Any> {
                                add(LineItemSectionHeaderItem(ResourceText(2132017882)))
                                add(LineItemSectionHeaderItem(ResourceText(2132017881)))
                                val category = account.category
                                add(
                                    LineItemKeyValueItem(
                                        ResourceText(2132017876),
                                        TextWithTwoParamsResource(2132017888, account.name, category.code)
                                    )
                                )
                                // The branch is picked by the category's ordinal, and only
                                // ordinals 0 to 3 can add a row. Any later ordinal adds nothing
                                // here.
                                when (category.ordinal) {
                                    0 -> if (!account.firstCategoryName.isBlank() && !account.firstCategoryId.isBlank()) {
                                        add(
                                            LineItemKeyValueItem(
                                                ResourceText(2132017877),
                                                TextWithTwoParamsResource(2132017888, account.firstCategoryName, account.firstCategoryId)
                                            )
                                        )
                                    }
                                    1 -> if (!account.secondCategoryName.isBlank() && !account.secondCategoryId.isBlank()) {
                                        add(
                                            LineItemKeyValueItem(
                                                ResourceText(2132017879),
                                                TextWithTwoParamsResource(2132017888, account.secondCategoryName, account.secondCategoryId)
                                            )
                                        )
                                    }
                                    2 -> if (!account.thirdCategoryName.isBlank() && !account.thirdCategoryId.isBlank()) {
                                        add(
                                            LineItemKeyValueItem(
                                                ResourceText(2132017880),
                                                TextWithTwoParamsResource(2132017888, account.thirdCategoryName, account.thirdCategoryId)
                                            )
                                        )
                                    }
                                    3 -> if (!account.fourthCategoryName.isBlank() && !account.fourthCategoryId.isBlank()) {
                                        add(
                                            LineItemKeyValueItem(
                                                ResourceText(2132017875),
                                                TextWithTwoParamsResource(2132017888, account.fourthCategoryName, account.fourthCategoryId)
                                            )
                                        )
                                    }
                                }
                                // The general-account row is skipped for UNKNOWN categories, even
                                // when its name and id are filled in.
                                if (category != AccountAssignmentCategory.UNKNOWN &&
                                    !account.generalAccountName.isBlank() && !account.generalAccountId.isBlank()
                                ) {
                                    add(
                                        LineItemKeyValueItem(
                                            ResourceText(2132017878),
                                            TextWithTwoParamsResource(2132017888, account.generalAccountName, account.generalAccountId)
                                        )
                                    )
                                }
                                // This header is added even when none of the four dimension rows
                                // below qualifies, in which case it stands alone before the
                                // divider.
                                add(LineItemSectionHeaderItem(ResourceText(2132017925)))
                                if (!account.firstDimensionName.isBlank() && !account.firstDimensionId.isBlank()) {
                                    add(
                                        LineItemKeyValueItem(
                                            ResourceText(2132017921),
                                            TextWithTwoParamsResource(2132017888, account.firstDimensionName, account.firstDimensionId)
                                        )
                                    )
                                }
                                if (!account.secondDimensionName.isBlank() && !account.secondDimensionId.isBlank()) {
                                    add(
                                        LineItemKeyValueItem(
                                            ResourceText(2132017924),
                                            TextWithTwoParamsResource(2132017888, account.secondDimensionName, account.secondDimensionId)
                                        )
                                    )
                                }
                                if (!account.thirdDimensionName.isBlank() && !account.thirdDimensionId.isBlank()) {
                                    add(
                                        LineItemKeyValueItem(
                                            ResourceText(2132017923),
                                            TextWithTwoParamsResource(2132017888, account.thirdDimensionName, account.thirdDimensionId)
                                        )
                                    )
                                }
                                if (!account.fourthDimensionName.isBlank() && !account.fourthDimensionId.isBlank()) {
                                    add(
                                        LineItemKeyValueItem(
                                            ResourceText(2132017922),
                                            TextWithTwoParamsResource(2132017888, account.fourthDimensionName, account.fourthDimensionId)
                                        )
                                    )
                                }
                            })
                            add(LineItemDividerItem)

                            // The price section has seven fixed rows: two headers, unit price,
                            // quantity, base, tax and total. Discount, charges and fees are added
                            // only when they are non-null.
                            val price = itemData.price
                            val priceRows = buildList<Any> {
                                add(LineItemSectionHeaderItem(ResourceText(2132017895)))
                                add(LineItemSectionHeaderItem(ResourceText(2132017897)))
                                add(LineItemKeyValueItem(ResourceText(2132017918), PlainTextResource(price.unitPrice.format())))
                                add(LineItemKeyValueItem(ResourceText(2132017902), PlainTextResource(price.quantity.toString())))
                                add(LineItemKeyValueItem(ResourceText(2132017893), PlainTextResource(price.base.format())))
                                val discount = price.discount
                                // A discount below zero uses the negative row type, while zero or
                                // a positive discount uses the normal one. BigDecimal comparison
                                // ignores scale, so 0.00 counts as zero.
                                if (discount != null) {
                                    if (discount.amount < BigDecimal.ZERO) {
                                        add(LineItemNegativeKeyValueItem(ResourceText(2132017892), PlainTextResource(discount.format())))
                                    } else {
                                        add(LineItemKeyValueItem(ResourceText(2132017892), PlainTextResource(discount.format())))
                                    }
                                }
                                add(LineItemKeyValueItem(ResourceText(2132017901), PlainTextResource(price.tax.format())))
                                val charges = price.charges
                                if (charges != null) {
                                    add(LineItemKeyValueItem(ResourceText(2132017885), PlainTextResource(charges.format())))
                                }
                                val fees = price.fees
                                if (fees != null) {
                                    add(LineItemKeyValueItem(ResourceText(2132017913), PlainTextResource(fees.format())))
                                }
                                add(LineItemKeyValueItem(ResourceText(2132017916), PlainTextResource(price.total.format())))
                            }
                            // The price section always has more than six rows, so a closed section
                            // always shows only six. With no optional rows, those six are the two
                            // headers, unit price, quantity, base and tax, and the total appears
                            // only after the show-more row is used.
                            if (priceRows.size > 6 && details.isCostsClosed) {
                                addAll(priceRows.take(6))
                                add(LineItemShowMoreItem(Section.COSTS))
                            } else {
                                addAll(priceRows)
                            }
                            add(LineItemDividerItem)

                            // The header shows commentsState.count, while the rows come from the
                            // comments loaded so far, so the header can show a larger number than
                            // the rows listed.
                            val commentsState = state.commentsState
                            val commentCount = commentsState.count
                            addAll(buildList<Any> {
                                // The count is passed twice: once to choose the plural form and
                                // once as the value placed in the text.
                                add(LineItemSectionHeaderItem(PluralWithOneParam(2131886081, commentCount, commentCount)))
                                if (commentCount == 0) {
                                    add(LineItemNoCommentsItem)
                                } else {
                                    addAll(buildList<Any> {
                                        addAll(commentsState.comments.map { LineItemCommentItem(CommentUiModels.of(it)) })
                                    })
                                    val endReached = commentsState.endReached
                                    // Paging rows appear only when there are more than five
                                    // comments and the end has not been reached. For example, with
                                    // 12 comments, an idle paging state adds load-more, and any
                                    // other paging state adds the loading-more row instead. With 5
                                    // comments, or once the end is reached, neither row is added.
                                    if (commentCount > 5 && !endReached && commentsState.pagingState is OperationIdle) {
                                        add(LineItemLoadMoreItem)
                                    } else if (commentCount > 5 && !endReached) {
                                        add(LineItemLoadingMoreItem)
                                    }
                                }
                            })
                        }
                        // The operation is passed through unchanged, so the content can show both
                        // the rows and the current operation status.
                        ScreenContent(LineItemDetailsContent(DataAvailable(items), operation))
                    }
                    // With no data, a loading operation shows the full-screen loader. Any other
                    // operation shows empty content carrying that operation.
                    DataUnavailable -> {
                        if (operation is OperationLoading) {
                            ScreenLoading
                        } else {
                            ScreenContent(LineItemDetailsContent(DataUnavailable, operation))
                        }
                    }
                }
                (c as FlowCollector<Any?>).emit(LineItemDetailsUiState(uiState))
            }
            // Branch 7 maps the requested-items state to its screen state, using the
            // MyRequestedItemsViewModel in b to turn the items into UI models together with the
            // end-reached flag.
            7 -> {
                val state = value as MyRequestedItemsState
                val requestedItems = state.requestedItems
                val endReached = state.endReached
                // A loading operation always shows the full-screen loader, even when items are
                // already held.
                val uiState = when (val operation = state.networkOperation) {
                    OperationLoading -> ScreenLoading
                    is OperationError -> {
                        // On error, an empty list shows the error as the content, while a
                        // non-empty list keeps its items visible. In both cases a banner carries
                        // the failed operation.
                        val content = if (requestedItems.isEmpty()) {
                            OperationError(operation.error)
                        } else {
                            OperationSuccess((b as MyRequestedItemsViewModel).mapToUiModels(requestedItems, endReached))
                        }
                        ScreenContent(MyRequestedItemsContent(content, ErrorBanner(2132018205, operation)))
                    }
                    // When idle, held items are shown as a success. An empty list keeps the idle
                    // content rather than showing an empty success.
                    OperationIdle -> {
                        val content = if (requestedItems.isNotEmpty()) {
                            OperationSuccess((b as MyRequestedItemsViewModel).mapToUiModels(requestedItems, endReached))
                        } else {
                            OperationIdle
                        }
                        ScreenContent(MyRequestedItemsContent(content))
                    }
                    is OperationSuccess<*> -> {
                        // On success, the rows come from state.requestedItems, not from the
                        // success object's own data, so both sources are expected to agree.
                        val uiItems = (b as MyRequestedItemsViewModel).mapToUiModels(requestedItems, endReached)
                        ScreenContent(MyRequestedItemsContent(OperationSuccess(uiItems)))
                    }
                }
                (c as FlowCollector<Any?>).emit(MyRequestedItemsUiState(uiState))
            }
            // Branch 8 combines two count operations into one request-summary screen. Each count
            // shows either a counter or an error tile, and a banner describes the first failure.
            8 -> {
                val counts = value as MyRequestsState
                val requestedItemsCount = counts.myRequestedItemsCount
                // If either count is still loading, the whole screen shows the loader. The content
                // below is built only when neither is loading.
                val uiState = if (requestedItemsCount != OperationLoading && counts.requisitionsCount != OperationLoading) {
                    val requisitionsCount = counts.requisitionsCount
                    val requestedItemsFailed = requestedItemsCount is OperationError
                    // Once loading is ruled out, either count being idle makes the whole content
                    // idle, even if the other count has already succeeded or failed.
                    val content = if (requestedItemsCount == OperationIdle || requisitionsCount == OperationIdle) {
                        OperationIdle
                    } else if (requestedItemsFailed && requisitionsCount is OperationError) {
                        // When both counts failed, the content shows the requested-items error,
                        // and the requisitions error reaches the user only through the banner
                        // logic below.
                        OperationError((requestedItemsCount as OperationError).error)
                    } else {
                        // With only one failure, that count gets an error tile and the other a
                        // counter. For example, requested items succeeding with 4 and requisitions
                        // failing gives a counter of 4 and a requisitions error tile. A state that
                        // is neither a success nor an error counts as 0.
                        val counters = buildList<MyRequestsUiModel> {
                            add(
                                if (requestedItemsFailed) {
                                    CountErrorUiModel(RequestType.MY_REQUESTED_ITEMS)
                                } else {
                                    CounterUiModel(
                                        RequestType.MY_REQUESTED_ITEMS,
                                        (requestedItemsCount as? OperationSuccess<*>)?.let { (it.data as Number).toInt() } ?: 0
                                    )
                                }
                            )
                            add(
                                if (requisitionsCount is OperationError) {
                                    CountErrorUiModel(RequestType.REQUISITIONS)
                                } else {
                                    CounterUiModel(
                                        RequestType.REQUISITIONS,
                                        (requisitionsCount as? OperationSuccess<*>)?.let { (it.data as Number).toInt() } ?: 0
                                    )
                                }
                            )
                        }
                        OperationSuccess(counters)
                    }
                    // The requested-items failure takes precedence for the banner, so with both
                    // counts failed only that banner is shown.
                    val banner = if (requestedItemsCount is OperationError) {
                        ErrorBanner(2132018205, requestedItemsCount)
                    } else if (requisitionsCount is OperationError) {
                        ErrorBanner(2132018569, requisitionsCount)
                    } else {
                        null
                    }
                    ScreenContent(MyRequestsContent(content, banner))
                } else {
                    // This loader is chosen when at least one count is still loading, whatever the
                    // other count holds.
                    ScreenLoading
                }
                (c as FlowCollector<Any?>).emit(MyRequestsUiState(uiState))
            }
            // Branch 9 builds the requisition details screen in the same way as branch 6. It adds
            // a shipping and billing summary, an order-summary row and one row per line item, and
            // its comment paging comes from state.commentPaging.
            9 -> {
                val state = value as RequisitionDetailsState
                val operation = state.networkOperation
                val uiState = when (val data = state.requisitionDetails) {
                    is DataAvailable<*> -> {
                        val details = data.data as RequisitionDetails
                        val commentPaging = state.commentPaging
                        val items = buildList<Any> {
                            // The header uses the requisition id as its subtitle and falls back to
                            // a GREY tag when the colour lookup finds nothing for the status.
                            val header = details.header
                            val statusColor = com.sap.cloud.mobile.foundation.common.n_2.j()[header.status.toRequestedItemStatus()] as TagColor?
                                ?: TagColor.GREY
                            val tags = listOf(TagData(header.statusText, statusColor))
                            val detailText = TextWithOneParamResource(2132018533, header.detailText)
                            val totalAmount = header.totalAmount
                            val totalText = TextWithOneParamResource(2132018535, totalAmount.format())
                            add(
                                RequisitionHeaderItem(
                                    ObjectHeaderData(
                                        title = header.title,
                                        subtitle = header.purchaseRequisitionId,
                                        tags = tags,
                                        groupTexts = totalText,
                                        groupValue = detailText
                                    )
                                )
                            )
                            add(RequisitionSectionHeaderItem(ResourceText(2132018524)))

                            val shippingAddresses = details.shippingAddress
                            // Exactly one address is shown in full: the addressee, a newline, then
                            // the four lines joined by ", ". Any other count, including zero,
                            // shows a counted text, so two addresses show the value "2".
                            val shippingText = if (shippingAddresses.size == 1) {
                                val shipTo = shippingAddresses[0]
                                val address = shipTo.fullAddress
                                PlainTextResource(
                                    shipTo.addressee + "\n" + address.line0 + ", " + address.line1 + ", " +
                                        address.line2 + ", " + address.line3
                                )
                            } else {
                                TextWithOneParamResource(2132018525, shippingAddresses.size.toString())
                            }
                            add(RequisitionKeyValueItem(ResourceText(2132018532), shippingText))

                            val billingDetails = details.billingDetails
                            // A single billing entry is shown as "name (code)". Zero or several
                            // entries fall back to the same counted text used for shipping.
                            val billingText = if (billingDetails.size == 1) {
                                val billTo = billingDetails[0]
                                PlainTextResource("${billTo.name} (${billTo.code})")
                            } else {
                                TextWithOneParamResource(2132018525, billingDetails.size.toString())
                            }
                            add(RequisitionKeyValueItem(ResourceText(2132018522), billingText))
                            add(RequisitionDividerItem)

                            add(RequisitionSectionHeaderItem(ResourceText(2132018528)))
                            // The five amounts are passed as they are, and the total is the same
                            // value already used in the header.
                            add(
                                OrderSummaryItem(
                                    header.subTotalAmount,
                                    header.discountAmount,
                                    header.chargesAmount,
                                    header.taxesAmount,
                                    totalAmount
                                )
                            )
                            add(RequisitionDividerItem)

                            // The section count comes from header.numberOfItems, while the rows
                            // come from details.lineItems, so the two can differ.
                            val numberOfItems = header.numberOfItems
                            add(RequisitionSectionHeaderItem(PluralWithOneParam(2131886089, numberOfItems, numberOfItems)))
                            // Each line item becomes one row with its formatted amount and a
                            // colour looked up by its own status, defaulting to GREY.
                            addAll(details.lineItems.map { lineItem ->
                                val lineItemColor = com.sap.cloud.mobile.foundation.common.n_2.j()[lineItem.status.toRequestedItemStatus()] as TagColor?
                                    ?: TagColor.GREY
                                LineItemListItem(
                                    lineItem.lineItemGuid,
                                    lineItem.itemNumber,
                                    lineItem.thumbnailImage,
                                    lineItem.shortText,
                                    lineItem.itemType,
                                    lineItem.amount.format(),
                                    lineItem.unitOfMeasureText,
                                    lineItemColor,
                                    lineItem.quantity,
                                    lineItem.purchaseRequisition
                                )
                            })
                            add(RequisitionDividerItem)

                            // The comment rows follow the same rules as branch 6, except that the
                            // count and end flag come from details and the paging state from the
                            // screen state.
                            val commentCount = details.commentCount
                            add(RequisitionSectionHeaderItem(PluralWithOneParam(2131886081, commentCount, commentCount)))
                            if (commentCount == 0) {
                                add(RequisitionNoCommentsItem)
                            } else {
                                addAll(buildList<Any> {
                                    addAll(details.comments.map { RequisitionCommentItem(CommentUiModels.of(it)) })
                                })
                                val endReached = details.isCommentEndedReached
                                if (commentCount > 5 && !endReached && commentPaging is OperationIdle) {
                                    add(RequisitionLoadMoreItem)
                                } else if (commentCount > 5 && !endReached) {
                                    add(RequisitionLoadingMoreItem)
                                }
                            }
                        }
                        // The list is wrapped together with the network operation, so a refresh or
                        // failure can be shown over the existing content.
                        ScreenContent(RequisitionDetailsContent(DataAvailable(items), operation))
                    }
                    // With no details, a loading operation shows the full-screen loader, and any
                    // other operation shows empty content that carries it.
                    DataUnavailable -> {
                        if (operation is OperationLoading) {
                            ScreenLoading
                        } else {
                            ScreenContent(RequisitionDetailsContent(DataUnavailable, operation))
                        }
                    }
                }
                (c as FlowCollector<Any?>).emit(RequisitionDetailsUiState(uiState))
            }
            // Branch 10 has the same logic as branch 7 but for requisitions. Its rows come from
            // RequisitionsViewModel.buildItems, and its banner uses a different resource.
            10 -> {
                val state = value as RequisitionsState
                val requestedItems = state.requestedItems
                val endReached = state.endReached
                val uiState = when (val operation = state.networkOperation) {
                    OperationLoading -> ScreenLoading
                    is OperationError -> {
                        val content = if (requestedItems.isEmpty()) {
                            OperationError(operation.error)
                        } else {
                            OperationSuccess((b as RequisitionsViewModel).buildItems(requestedItems, endReached))
                        }
                        ScreenContent(RequisitionsContent(content, ErrorBanner(2132018569, operation)))
                    }
                    OperationIdle -> {
                        val content = if (requestedItems.isNotEmpty()) {
                            OperationSuccess((b as RequisitionsViewModel).buildItems(requestedItems, endReached))
                        } else {
                            OperationIdle
                        }
                        ScreenContent(RequisitionsContent(content))
                    }
                    is OperationSuccess<*> -> {
                        val items = (b as RequisitionsViewModel).buildItems(requestedItems, endReached)
                        ScreenContent(RequisitionsContent(OperationSuccess(items)))
                    }
                }
                (c as FlowCollector<Any?>).emit(RequisitionsUiState(uiState))
            }
            // Branch 11 emits the product line whose baseId equals the view model's current
            // lineItemBaseId. That id is read again for every value, so later changes to it take
            // effect. A null requisition, a null productSet or no match emits null.
            11 -> {
                val requisition = value as RequisitionItem?
                val productLineItem = requisition?.productSet?.firstOrNull {
                    it.baseId == (b as LineItemDetailsViewModel).state.lineItemBaseId
                }
                (c as FlowCollector<Any?>).emit(productLineItem)
            }
            // Branch 12 reacts only to ItemsRemovedFromCart events. It reads the view model's
            // cartMessage at that moment and uses FailedState when that message is null.
            12 -> {
                val event = value as CartEvent
                if (event !is ItemsAddedToCart && event is ItemsRemovedFromCart) {
                    val fragment = c as DetailsFragment
                    val message = fragment.viewModel.cartMessage.value as CartMessage?
                    fragment.displaySnackBar(message ?: FailedState, b as SnackbarHostState)
                }
            }
            // Branch 13 sets isInList to whether the emitted list contains the string in b. An
            // empty list always sets it to false.
            13 -> {
                val list = value as List<String>
                val viewModel = c as DetailsViewModel
                viewModel.isInList.value = list.contains(b as String)
            }
            // Branch 14 pairs the emitted number with a flag that is true while the view model is
            // loading or the selected item's availability is enabled. Both are read from the view
            // model in b for every value.
            14 -> {
                val count = (value as Number).toInt()
                val viewModel = b as DetailsViewModel
                (c as FlowCollector<Any?>).emit(
                    CountState(count, viewModel.isLoading || viewModel.selectedItem.availability.isEnabled())
                )
            }
            // Branch 15 reads the code carried by the config and resolves it through the
            // fragment's getString, then shows the text in a snackbar. The suspending showSnackbar
            // call holds this collector until the snackbar is dismissed.
            15 -> {
                val resId = (value as ArrayConfig).code
                val text = (c as PredefinedPackageFragment).getString(resId)
                (b as SnackbarHostState).showSnackbar(text)
            }
            // Branch 16 turns each suggestion into an item that also carries the query it answers,
            // preserving the original order.
            16 -> {
                val result = value as SearchResult
                val query = result.query
                val suggestions = result.suggestions.map { SuggestionItem(query, it.text, it.itemId) }
                (c as FlowCollector<Any?>).emit(suggestions)
            }
            else -> {
                // The last branch moves presses into a shifted coordinate space and keeps a map
                // from each original press to its shifted copy, so later releases and cancels can
                // refer to the copy.
                var interaction = value as Interaction
                val source = b as h_2
                if (interaction is PressInteraction.Press) {
                    // The offset source.a is subtracted from the press position. For example, a
                    // press at (100, 50) with an offset of (20, 10) becomes (80, 40).
                    val mappedPress = PressInteraction.Press(interaction.pressPosition - source.a)
                    source.b[interaction] = mappedPress
                    interaction = mappedPress
                } else if (interaction is PressInteraction.Cancel) {
                    // The map entry is removed so it does not build up over time. A cancel whose
                    // press was never stored is forwarded unchanged with the original press.
                    val mappedPress = source.b.remove(interaction.press) as PressInteraction.Press?
                    if (mappedPress != null) {
                        interaction = PressInteraction.Cancel(mappedPress)
                    }
                } else if (interaction is PressInteraction.Release) {
                    // A release is matched in the same way as a cancel, and it too passes through
                    // unchanged when the original press is not found in the map.
                    val mappedPress = source.b.remove(interaction.press) as PressInteraction.Press?
                    if (mappedPress != null) {
                        interaction = PressInteraction.Release(mappedPress)
                    }
                }
                (c as FlowCollector<Any?>).emit(interaction)
            }
        }
    }
}
