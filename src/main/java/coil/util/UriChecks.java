package coil.util;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Uri checks for the image mappers.
 */
public final class UriChecks {
    private UriChecks() {
    }

    /** Whether the uri points into the app's assets: a file uri whose first path segment is android_asset. */
    public static boolean isAssetUri(Uri uri) {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                && "android_asset".equals(uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0));
    }
}
