/*
 * Holds a single setting, a small icon resource id, as an immutable value. Its equality, hash and
 * text form all depend only on that id. The other settings appear only as fixed constants in
 * hashCode and toString.
 */
package com.sap.cloud.mobile.foundation.remotenotification;

public final class NotificationConfig {
    public final int smallIcon;

    public NotificationConfig(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NotificationConfig)) {
            return false;
        }
        // Only smallIcon is compared, so equality agrees with hashCode, where every other term is
        // constant.
        return smallIcon == ((NotificationConfig) o).smallIcon;
    }

    @Override
    public int hashCode() {
        // Combines smallIcon with the hashes of the fixed default fields.
        int result = Integer.hashCode(smallIcon) * 31;
        result = (result + Integer.hashCode(0)) * 31;
        result = (result + Long.hashCode(0L)) * 31;
        result = (result + Boolean.hashCode(true)) * 31;
        result = (result + Integer.hashCode(1)) * 31;
        return (Integer.hashCode(0) + result) * 31 + 2011110042;
    }

    @Override
    public String toString() {
        return new StringBuilder("NotificationConfig(smallIcon=").append(smallIcon).append(
                ", largeIcon=0, notificationTime=0, isAutoCancel=true, badgeIconType=1, cancelButtonIcon=0, cancelButtonDescription=Cancel)").toString();
    }
}
