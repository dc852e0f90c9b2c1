/*
 * RecyclerView holder that keeps its root view and a mutable DeviceUser field; the constructor
 * leaves that field null for callers to fill.
 */
package com.sap.cloud.mobile.flowv2.steps.users;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sap.cloud.mobile.foundation.user.DeviceUser;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    public DeviceUser user;
    public final View view;

    public UserViewHolder(View root) {
        super(root);
        this.view = root;
    }
}
