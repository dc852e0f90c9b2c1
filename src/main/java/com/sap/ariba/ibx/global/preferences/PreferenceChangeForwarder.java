package com.sap.ariba.ibx.global.preferences;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.SendChannel;

/**
 * Forwards the key of each changed preference to a channel.
 */
public final class PreferenceChangeForwarder implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SendChannel<String> channel;

    public PreferenceChangeForwarder(SendChannel<String> channel) {
        this.channel = channel;
    }

    /**
     * Only the key is forwarded, not the new value, so receivers must read the preferences
     * themselves. On clear, Android may pass a null key, which is forwarded unchanged.
     */
    @Override   // onSharedPreferenceChanged(SharedPreferences, String)
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        try {
            channel.offer(key);
        } catch (java.util.concurrent.CancellationException | kotlinx.coroutines.channels.ClosedSendChannelException closed) {
            // offer throws once the collection has ended and closed the channel (the listener is
            // unregistered just after); the change has no collector left to reach.
        }
    }
}
