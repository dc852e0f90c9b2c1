/*
 * Player view that stores the ActionListener given at construction and hands it out unchanged
 * through getValueChangeListener.
 */
package com.sap.ariba.ibx.ui.form.view;

import app.player.base.BasePlayer;

import android.content.Context;

import callbacks.ActionListener;

public final class FormInputView extends BasePlayer {
    public final ActionListener callback;

    public FormInputView(Context context, ActionListener actionListener) {
        super(context);
        this.callback = actionListener;
    }

    /** The numeric stepper's name for the callback. */
    public ActionListener getValueChangeListener() {
        return callback;
    }
}
