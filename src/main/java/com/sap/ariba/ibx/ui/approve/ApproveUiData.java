/*
 * Value object that pairs a string resource id for a title with a user event type, passed on as
 * result data. Equality, the hash and the text form all cover both fields.
 */
package com.sap.ariba.ibx.ui.approve;

import app.screen.ResultData;

public final class ApproveUiData implements ResultData {
    public final int titleResId;
    public final UserEventType userEventType;

    public ApproveUiData(int titleResId, UserEventType userEventType) {
        this.titleResId = titleResId;
        this.userEventType = userEventType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApproveUiData)) {
            return false;
        }
        ApproveUiData other = (ApproveUiData) o;
        if (this.titleResId != other.titleResId) {
            return false;
        }
        return this.userEventType == other.userEventType;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme. For example, title id 5 and an event type hashing
        // to 7 give 5*31+7 = 162.
        int result = Integer.hashCode(this.titleResId) * 31;
        return this.userEventType.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ApproveUiData(titleResId=" + this.titleResId + ", userEventType=" + this.userEventType + ")";
    }
}
