package com.google.android.gms.internal.mlkit_vision_document_scanner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

/**
 * Device and theme queries shared by the screens.
 */
public final class v6_2 {
    private v6_2() {}

    /** True when the context shows the night (dark) theme. */
    public static boolean j(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The activity that the context belongs to (walking the wrapper chain), or null if none. */
    public static Activity b(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
