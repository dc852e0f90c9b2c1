/*
 * Declares the calls a control receives: options pass in and out as ControlConfig, events go to
 * one SessionSetup listener, and the Async setters hand back a ListenableFuture rather than
 * finishing before they return.
 */
package app.player.base

import android.graphics.Rect
import com.google.common.util.concurrent.ListenableFuture

/**
 * The control that a BasePlayer built around one forwards these calls to.
 */
interface ControlDelegate {
    fun setPlaybackParameters(parameters: ControlConfig)
    fun getSurfaceBounds(): Rect
    /**
     * The items list is typed ArrayList<*>, so the compiler does not check what its elements are.
     */
    fun addMediaItemsAsync(items: ArrayList<*>, startIndex: Int, startPositionMs: Int): ListenableFuture<*>
    fun setListener(listener: SessionSetup)
    fun getPlaybackParameters(): ControlConfig
    fun setPlaybackSpeedAsync(speed: Float): ListenableFuture<*>
    fun setMediaSourceAsync(source: androidx.camera.core.FocusMeteringAction): ListenableFuture<*>
    fun clearPlaybackParameters()
    fun setRepeatMode(repeatMode: Int)
    fun setEnabledAsync(enabled: Boolean): ListenableFuture<*>
}
