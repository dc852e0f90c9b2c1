package com.sap.ariba.ibx.global.preferences;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.g_2;
import kotlinx.coroutines.channels.p_2;

/**
 * Forwards the key of each changed preference to a channel.
 */
public final class PreferenceChangeForwarder implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final p_2 channel;

    public PreferenceChangeForwarder(p_2 channel) {
        this.channel = channel;
    }

    /**
     * Only the key is forwarded, not the new value, so receivers must read the preferences
     * themselves. On clear, Android may pass a null key, which is forwarded unchanged.
     */
    @Override   // onSharedPreferenceChanged(SharedPreferences, String)
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        ((g_2) channel).p(key);
    }
}
