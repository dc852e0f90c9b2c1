package com.sap.cloud.mobile.flowv2.steps.users;

import android.view.View;

import androidx.recyclerview.widget.s0_2;

import com.sap.cloud.mobile.foundation.user.DeviceUser;

public final class UserViewHolder extends s0_2 {
    /**
     * Not set by the constructor; stays null until assigned.
     */
    public DeviceUser user;
    public final View view;

    public UserViewHolder(View root) {
        super(root);
        this.view = root;
    }
}
