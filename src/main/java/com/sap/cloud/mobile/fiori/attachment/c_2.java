package com.sap.cloud.mobile.fiori.attachment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

/**
 * An {@link AttachmentAction} under the short names the app's actions override: {@code a} is the
 * cell, {@code b} the extra URIs, {@code c} the icon, {@code d} the intent and {@code e} the
 * permissions.
 */
public abstract class c_2 extends AttachmentAction {

    public final View a;

    public c_2(String name, AttachmentFormCell cell) {
        super(name, cell);
        this.a = cell;
    }

    public List b() {
        return super.getExtraUris();
    }

    public Drawable c() {
        return super.getIcon();
    }

    public abstract Intent d();

    public abstract String[] e();

    @Override
    public final Intent createIntent() {
        return d();
    }

    @Override
    public final String[] getPermissions() {
        return e();
    }

    @Override
    public final List getExtraUris() {
        return b();
    }

    @Override
    public final Drawable getIcon() {
        return c();
    }
}
