package androidx.navigation.serialization;

import android.content.Intent;

/**
 * Base of the onboarding screens' settings: the class name of the action handler that the screen
 * hands its work to, read from the "action_handler" extra of the intent that starts it.
 */
public abstract class g_2 {
    /** The action handler's class name, or null when the intent names none. */
    public String a;

    protected g_2() {
    }

    protected g_2(Intent intent) {
        if (intent != null) a = intent.getStringExtra("action_handler");
    }
}
