package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Custom [InteractionSource] that forwards the interactions of an underlying source and keeps
 * track of presses that have not been released or cancelled yet.
 *
 * @param underlyingInteractionSource The original [MutableInteractionSource] whose interactions are forwarded.
 */
class DelayedPressInteractionSource(
    underlyingInteractionSource: MutableInteractionSource,
    private val delayMillis: Long
) : InteractionSource {

    /**
     * This map is keyed by the Press instance itself. An entry lives from that Press until its
     * Release or Cancel arrives.
     */
    private val pendingInteractions = mutableMapOf<PressInteraction.Press, PendingInteraction>()

    /**
     * Every interaction is forwarded unchanged and in order. The map only records which presses
     * are still open.
     */
    override val interactions: Flow<Interaction> = underlyingInteractionSource.interactions
        .map { interaction ->
            when (interaction) {
                is androidx.compose.foundation.interaction.PressInteraction.Press -> {
                    pendingInteractions[interaction] = PendingInteraction(
                        hasPressedBeenEmitted = false
                    )
                    interaction
                }
                is androidx.compose.foundation.interaction.PressInteraction.Release -> {
                    val pending = pendingInteractions[interaction.press]
                    // A Release with no recorded Press, for example one pressed before collection
                    // began, is still forwarded.
                    if (pending == null) {
                        // No pending press, emit the release
                        interaction
                    } else {
                        pendingInteractions.remove(interaction.press)
                        interaction
                    }
                }
                is androidx.compose.foundation.interaction.PressInteraction.Cancel -> {
                    // Removing a press that was never recorded does nothing, and the Cancel is
                    // still forwarded.
                    pendingInteractions.remove(interaction.press)
                    interaction
                }
                else -> interaction // Pass through other interactions
            }
        }

    private data class PendingInteraction(
        var hasPressedBeenEmitted: Boolean = false
    )
}
