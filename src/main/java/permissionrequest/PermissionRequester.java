package permissionrequest;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts, per permission, how often the app has asked for it, so that a privacy notice can be
 * shown instead once the system no longer asks the user.
 */
public final class PermissionRequester {
    private static final String PREFERENCES = "permission_request_tracker";

    private PermissionRequester() {
    }

    /** Records one request of the permission; a null permission (no runtime permission) is not counted. */
    public static void track(Context context, String permission) {
        if (permission == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putInt(permission, preferences.getInt(permission, 0) + 1).apply();
    }

    /** How often the permission has been requested. */
    public static int getRequestCount(Context context, String permission) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(permission, 0);
    }
}
