/*
 * Draws the content of a same-height carousel card as a vertical column, choosing what to show
 * from the checks in cardState and the data in card. Container mode, or a state shown over the
 * entire card, replaces everything. Otherwise a column, clickable when allowed, holds the header,
 * extended header, actions and body, and the footer follows outside that column. The state's
 * display mode decides which section a MobileCardStateDisplay takes over, and actionState is
 * passed only to the actions row.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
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

internal class CarouselSameHeightContent(
    private val startPadding: Float,
    private val cardState: CardLayoutChecks,
    private val card: MobileCardData,
    private val lifecycleOwner: i0_2,
    private val actionHandler: CardColorSet,
    private val imageLoader: ButtonStyle,
    private val actionState: CardLayoutChecks
) {
    @Composable
    operator fun invoke() {
        // The bottom padding is 0 dp when the divider is hidden and 10 dp in every other case,
        // whether or not a footer exists.
        val bottomPadding = if (cardState.isDividerHidden()) {
            0
        } else {
            // hasBody() is only evaluated here when there is no footer; its result is not used
            if (!cardState.hasFooter()) cardState.hasBody()
            10
        }
        Column(
            modifier = v0_2.g(v0_2.k(Modifier, startPadding, 0f, 2), 1f).padding(bottom = bottomPadding.dp),
            verticalArrangement = m_2.g
        ) {
            // Container mode is checked before any state, so it wins even when card.state asks for
            // ENTIRE_CARD.
            if (cardState.isCardContainerMode()) {
                MobileCardStateDisplay(S3.a())
            } else if (cardState.hasState() && card.state?.displayMode == MobileCardStateDisplayMode.ENTIRE_CARD) {
                MobileCardStateDisplay(card.state)
            } else {
                // The click target wraps only the header and body column; the footer below sits
                // outside it and never triggers onClick.
                val cardModifier = if (cardState.isClickable()) {
                    // remember keeps the same interaction source across recompositions while the
                    // card stays clickable.
                    val interactionSource = remember { MutableInteractionSource() }
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = p1_2.b(0L, 6, 0f),
                        onClick = card.behavior.onClick ?: {}
                    )
                } else {
                    Modifier
                }
                Column(modifier = cardModifier.semantics(mergeDescendants = false) { }) {
                    // A HEADER_BODY state replaces the header, extended header, actions and body,
                    // but the footer check further down still runs.
                    if (cardState.hasState() && card.state?.displayMode == MobileCardStateDisplayMode.HEADER_BODY) {
                        MobileCardStateDisplay(card.state)
                    } else {
                        cardState.hasHeaderBody()
                        Column(modifier = Modifier.semantics(mergeDescendants = false) { }) {
                            if (cardState.hasHeader()) {
                                MobileCardMainHeader(card, lifecycleOwner, cardState, actionHandler, imageLoader)
                            } else {
                                Spacer(v0_2.i(Modifier, 4f))
                            }
                            // Both the option and the card's own extendedHeader must be present;
                            // if either is missing, nothing is drawn.
                            if (cardState.options.extendedHeader != null && !cardState.isExtendedHeaderHidden()) {
                                card.extendedHeader?.let {
                                    MobileCardExtendedHeader(it, lifecycleOwner, actionHandler, imageLoader)
                                }
                            }
                            if (cardState.hasActions()) {
                                card.actions?.let {
                                    MobileCardActions(it, actionState, actionHandler)
                                }
                            }
                        }
                        // A BODY_FOOTER state replaces the body here, and the footer condition
                        // below excludes the same case, so the state is shown only once.
                        if (cardState.hasState() && card.state?.displayMode == MobileCardStateDisplayMode.BODY_FOOTER) {
                            MobileCardStateDisplay(card.state)
                        } else {
                            cardState.hasBody()
                            Column(modifier = Modifier.semantics(mergeDescendants = false) { }) {
                                if (cardState.hasState() && card.state?.displayMode == MobileCardStateDisplayMode.BODY) {
                                    MobileCardStateDisplay(card.state)
                                } else {
                                    card.body?.let {
                                        MobileCardBody(it, actionHandler)
                                    }
                                }
                            }
                        }
                    }
                }
                // If hasFooter() is true but card.footer is null, an empty column tagged "Footer"
                // is still added.
                if (cardState.hasFooter() &&
                    !(cardState.hasState() && card.state?.displayMode == MobileCardStateDisplayMode.BODY_FOOTER)
                ) {
                    Column(modifier = Modifier.testTag("Footer")) {
                        card.footer?.let {
                            MobileCardFooter(it)
                        }
                    }
                }
            }
        }
    }
}
