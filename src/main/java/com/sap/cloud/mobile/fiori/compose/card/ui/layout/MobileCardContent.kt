/*
 * Composes the content area of a mobile card: a Box marked as an accessibility heading wraps a
 * placeholder slot picked from the card's size, and inside it a Column lays out the card's
 * sections. Every layout decision is read from sectionState, while the drawn data comes from
 * cardModel. An empty card shows only a state display. When the card has actions and a state
 * display mode, that state replaces the entire card, the header and body, the body and footer, or
 * just the body. Otherwise the media header (or a spacer), main header, extended header, body and
 * footer are drawn in that order. The instance holds all inputs fixed and is drawn by calling it
 * with the caller's ColumnScope.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.v0_2
import androidx.compose.material3.p1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.i0_2

import com.google.android.gms.internal.mlkit_vision_common.S3
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardStateDisplayMode
import com.sap.cloud.mobile.fiori.compose.skeleton.MobileCardPlaceHolderSize
import com.sap.cloud.mobile.fiori.compose.skeleton.PlaceholderSlotOne
import com.sap.cloud.mobile.fiori.compose.skeleton.PlaceholderSlotTwo
import com.sap.cloud.mobile.fiori.compose.skeleton.PlaceholderSlotThree
import com.sap.cloud.mobile.fiori.compose.skeleton.PlacePlaceHolder

import kotlin.jvm.internal.Ref

/**
 * Holds the inputs for one card's content and is called like a function through invoke. All
 * branching reads sectionState; cardState is only passed to the extended header.
 */
internal class MobileCardContent(
    private val modifierRef: Ref.ObjectRef<Modifier>,
    private val placeholderSize: MobileCardPlaceHolderSize,
    private val elevation: Float,
    private val sectionState: CardLayoutChecks,
    private val cardModel: MobileCardData,
    private val lifecycleOwner: i0_2,
    private val actions: CardColorSet,
    private val callbacks: CardTextStyles,
    private val cardState: CardLayoutChecks
) {

        /**
         * Must be called from a composable that supplies a ColumnScope; the outer Column is
         * composed with that scope as its receiver.
         */
        @Composable
        operator fun invoke(
            cardScope: ColumnScope
        ) {

            // The modifier is read from the ref's element on each composition, so whatever the ref
            // holds at that moment is what gets applied.
            Box(
                modifier = modifierRef.element.semantics(mergeDescendants = false) {
                    // mergeDescendants is false, so the children stay separately focusable while
                    // the box itself is announced as a heading.
                    this.heading()
                    // A traversal index of -1 orders this group before siblings that keep the
                    // default of 0 when accessibility services walk the screen.
                    this.traversalIndex = -1f
                    // Marks the box as a traversal group so its children are visited together
                    // before moving on to content outside the card.
                    this.isTraversalGroup = true
                },
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = false,
                content = {

                    PlacePlaceHolder(
                        placeholderSlot = when (placeholderSize) {
                            // The when has no else branch, so these three cases must cover every
                            // MobileCardPlaceHolderSize value for it to compile.
                            MobileCardPlaceHolderSize.Large -> PlaceholderSlotOne
                            MobileCardPlaceHolderSize.Small -> PlaceholderSlotTwo
                            MobileCardPlaceHolderSize.Bar -> PlaceholderSlotThree

                        },
                        content = {

                            cardScope.run {
                                // Bottom padding is 0 dp in container mode and 10 dp otherwise.
                                Column(
                                    modifier = v0_2.g(v0_2.k(Modifier, elevation, 0f, 2), 1f)
                                        .padding(bottom = if (sectionState.isCardContainerMode()) 0.dp else if (sectionState.hasFooter() || sectionState.isDividerHidden()) 10.dp else 10.dp),
                                    horizontalAlignment = Alignment.Start,
                                    verticalArrangement = m_2.g,

                                    ) {
                                    // This check runs first, so an empty card shows only a state
                                    // display and none of the section logic below runs.
                                    val checkEmptyCard = sectionState.isEmptyCard()
                                    if (checkEmptyCard) {
                                        // The state passed here comes from S3.a(), not from
                                        // cardModel.state.
                                        mobileCardStateDisplay(S3.a())
                                    } else {
                                        val checkHasActions = sectionState.hasActions()
                                        // Each display-mode check also requires hasActions. For
                                        // example, with hasActions false and displayMode
                                        // ENTIRE_CARD, the state is ignored and the normal
                                        // sections render.
                                        if (checkHasActions && cardModel.state?.displayMode == MobileCardStateDisplayMode.ENTIRE_CARD) {
                                            mobileCardStateDisplay(cardModel.state)
                                        } else {
                                            // In combined footer split mode, the header and body
                                            // column becomes one click target that runs
                                            // footerAction. A null footerAction falls back to an
                                            // empty lambda, so the area is still clickable but
                                            // does nothing.
                                            val checkCombinedSplitDisplayModeInteraction =
                                                sectionState.isCombinedFooterSplitMode()
                                            // remember keeps the same interaction source across
                                            // recompositions, so an ongoing press indication is
                                            // not reset when the card recomposes.
                                            Column(modifier = if (checkCombinedSplitDisplayModeInteraction)
                                                Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = p1_2.b(0L, 6, 0f), onClick = cardModel.interactions.footerAction ?: {}).semantics { this.invisibleToUser() }
                                            else
                                                Modifier.semantics { this.invisibleToUser() },
                                                horizontalAlignment = Alignment.Start,
                                                verticalArrangement = m_2.c,

                                                content = {
                                                    val checkHasActions = sectionState.hasActions()
                                                    if (checkHasActions && cardModel.state?.displayMode == MobileCardStateDisplayMode.HEADER_BODY) {
                                                        // HEADER_BODY replaces both header and body. The
                                                        // footer is drawn outside this column, so it still
                                                        // appears below the state.
                                                        mobileCardStateDisplay(cardModel.state)
                                                    } else {
                                                        val checkImageHidden = sectionState.isImageHidden()
                                                        Column(
                                                            modifier = Modifier.semantics { this.invisibleToUser() },
                                                            horizontalAlignment = Alignment.Start,
                                                            verticalArrangement = m_2.c,
                                                            content = {
                                                                val checkHeader = sectionState.hasHeader()
                                                                if (checkHeader) {
                                                                    // The whole card model is passed as the media header
                                                                    // rather than a header-specific part of it.
                                                                    val cardHeaderData =
                                                                        cardModel
                                                                    // The media header receives lifecycleOwner together
                                                                    // with sectionState, actions and callbacks.
                                                                    mobileCardMediaHeader(
                                                                        mediaHeader = cardHeaderData,
                                                                        lifecycleOwner = lifecycleOwner,
                                                                        sectionState = sectionState,
                                                                        actions = actions,
                                                                        callbacks = callbacks
                                                                    )

                                                                } else {
                                                                    // Without a header, this spacer keeps a small gap at
                                                                    // the top so the main header does not start flush
                                                                    // against the card edge.
                                                                    Spacer(
                                                                        modifier = v0_2.i(Modifier, 4f)
                                                                    )
                                                                }

                                                                val checkAnyVisible =
                                                                    sectionState.data.mainHeader != null

                                                                if (checkAnyVisible) {
                                                                    // The main header needs three conditions:
                                                                    // sectionState.data.mainHeader is non-null, the
                                                                    // title-only check is false, and
                                                                    // cardModel.mainHeader is non-null. Failing any one
                                                                    // skips it silently.
                                                                    val checkTitleOnlyEmpty =
                                                                        sectionState.isTitleOnlyEmpty()
                                                                    if (!checkTitleOnlyEmpty) {
                                                                        cardModel.mainHeader?.let {
                                                                            mobileCardMainHeader(
                                                                                mainHeader = it,
                                                                                lifecycleOwner = lifecycleOwner,
                                                                                actions = actions,
                                                                                callbacks = callbacks
                                                                            )
                                                                        }
                                                                    }

                                                                }
                                                                if (sectionState.hasItemList()) {
                                                                    // The extended header is shown only when the card
                                                                    // has an item list, and it gets cardState rather
                                                                    // than sectionState.
                                                                    cardModel.extendedHeader?.let {
                                                                        mobileCardExtendedHeader(
                                                                            extendedHeader = it,
                                                                            sectionState = cardState,
                                                                            actions = actions
                                                                        )
                                                                    }
                                                                }

                                                            }
                                                        )
                                                        // BODY_FOOTER puts the state in the body's place.
                                                        // The matching check before the footer then leaves
                                                        // the footer out, so one state display covers both
                                                        // regions.
                                                        val checkHasActions =
                                                            sectionState.hasActions()
                                                        if (checkHasActions && cardModel.state?.displayMode == MobileCardStateDisplayMode.BODY_FOOTER) {
                                                            mobileCardStateDisplay(cardModel.state)

                                                        } else {


                                                            val checkDividerHidden =
                                                                sectionState.isDividerHidden()
                                                            // The body sits in its own column so that the BODY
                                                            // mode state can take its place without affecting
                                                            // the header column above.
                                                            Column(
                                                                modifier = Modifier.semantics { this.invisibleToUser() },
                                                                horizontalAlignment = Alignment.Start,
                                                                verticalArrangement = m_2.c,
                                                                content = {
                                                                    val checkHasActions =
                                                                        sectionState.hasActions()
                                                                    if (checkHasActions && cardModel.state?.displayMode == MobileCardStateDisplayMode.BODY) {
                                                                        // BODY replaces only the body; the footer below is
                                                                        // still drawn.
                                                                        mobileCardStateDisplay(cardModel.state)
                                                                    } else {
                                                                        // A null body draws nothing, leaving this column
                                                                        // empty.
                                                                        cardModel.body?.let {
                                                                            mobileCardBody(
                                                                                body = it,
                                                                                actions = actions

                                                                            )

                                                                        }
                                                                    }
                                                                }

                                                            )

                                                        }


                                                    }
                                                }
                                            )

                                            // The footer is composed outside the clickable column,
                                            // so in split mode it is not part of the header and
                                            // body click target.
                                            val checkHasFooter =
                                                sectionState.hasFooter()
                                            if (checkHasFooter) {
                                                val checkHasActions =
                                                    sectionState.hasActions()
                                                // This branch is empty on purpose: in BODY_FOOTER
                                                // mode the state display already stands in for the
                                                // footer. The condition must stay identical to the
                                                // one before the body, or the footer would be lost
                                                // or shown twice alongside the state.
                                                if (checkHasActions && cardModel.state?.displayMode == MobileCardStateDisplayMode.BODY_FOOTER) {

                                                } else {
                                                    // The "Footer" test tag lets UI tests locate this
                                                    // column.
                                                    Column(
                                                        modifier = Modifier.testTag("Footer"),
                                                        horizontalAlignment = Alignment.Start,
                                                        verticalArrangement = m_2.c,
                                                        content = {

                                                            cardModel.footer?.let {
                                                                // With a null footer the tagged column is still
                                                                // composed, but it is empty.
                                                                mobileCardFooter(
                                                                    footer = it
                                                                )
                                                            }
                                                        }
                                                    )


                                                }

                                            }

                                        }
                                    }


                                }
                            }
                        }
                    )

                }
            )
        }


}
