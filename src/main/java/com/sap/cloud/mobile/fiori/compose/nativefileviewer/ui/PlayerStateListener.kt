package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * Follows the media player for [FioriMediaPlayer]: [loading] until the player is ready to play, [failed] once it
 * reports an error (the player then shows a message instead).
 */
class PlayerStateListener(
    private val loading: MutableState<Boolean>,
    private val failed: MutableState<Boolean>,
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) loading.value = false
    }

    override fun onPlayerError(error: PlaybackException) {
        loading.value = false
        failed.value = true
    }
}
