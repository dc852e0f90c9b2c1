package androidx.navigation.serialization;

import android.content.Intent;

/**
 * Base of the onboarding screens' settings: the class name of the action handler that the screen
 * hands its work to, read from the "action_handler" extra of the intent that starts it.
 */
public abstract class ActionHandlerSettings {
    /** The action handler's class name, or null when the intent names none. */
    public String a;

    protected ActionHandlerSettings() {
    }

    protected ActionHandlerSettings(Intent intent) {
        if (intent != null) a = intent.getStringExtra("action_handler");
    }
}
