/*
 * Appends count comma-separated question marks to sb, for example "?,?,?" for 3; zero or a
 * negative count appends nothing.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public abstract class SqlPlaceholders {
    public static final void appendPlaceholders(int count, StringBuilder sb) {
        for (int index = 0; index < count; index++) {
            sb.append("?");
            if (index < count - 1) {
                sb.append(",");
            }
        }
    }
}
