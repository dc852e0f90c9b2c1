/*
 * A dialog that asks whether to save or discard picker changes on exit. Its text comes from the
 * argument bundle when one is set, otherwise from default string resources with no title. Each
 * button calls onClose with true or false, and onClose dismisses the dialog, reports the choice to
 * the exit listener, dismisses the linked picker fragment if it is not hidden, and finishes the
 * host activity when that is a GenericListPickerFormCellActivity. The picker fragment and the
 * listener must be linked through their setters before a button is pressed.
 */
package com.sap.cloud.mobile.fiori.formcell;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.sap.cloud.mobile.fiori.R;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import java.io.Serializable;

public class GenericListPickerExitDialogFragment<V extends View, T extends Serializable> extends DialogFragment {
    public static final String TAG = "GenericListPickerExitDialogFragment";

    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_POS_BUTTON_TEXT = "ARG_POS_BUTTON_TEXT";
    private static final String ARG_NEG_BUTTON_TEXT = "ARG_NEG_BUTTON_TEXT";

    /**
     * Dismissed by onClose; this reference is dropped in onDestroyView.
     */
    private GenericListPickerFormCellFragment<V,T> mListPickerFragment;
    private FormCellCallbacks mOnExitDialogClosedListener;


    public static <V extends View, T extends Serializable> GenericListPickerExitDialogFragment<V,T> newInstance() {
        // With no arguments set, onCreateDialog uses the default resource strings and a null
        // title.
        return new GenericListPickerExitDialogFragment<>();
    }

    public static <V extends View, T extends Serializable>  GenericListPickerExitDialogFragment<V,T> newInstance(CharSequence title,
                                                                                                                CharSequence message,
                                                                                                                CharSequence posButtonText,
                                                                                                                CharSequence negButtonText) {

        GenericListPickerExitDialogFragment<V,T> fragment = new GenericListPickerExitDialogFragment<>();
        Bundle arguments = new Bundle();

        // All four values are stored even when null. Since a bundle then exists, onCreateDialog
        // takes every field from it, so a null here gives empty text rather than the default.
        arguments.putCharSequence(ARG_TITLE, title);
        arguments.putCharSequence(ARG_MESSAGE, message);
        arguments.putCharSequence(ARG_POS_BUTTON_TEXT, posButtonText);
        arguments.putCharSequence(ARG_NEG_BUTTON_TEXT, negButtonText);

        fragment.setArguments(arguments);
        return fragment;
    }

    public void setListPickerDialogFragment(GenericListPickerFormCellFragment<V,T> fragment){
        mListPickerFragment = fragment;
    }

    public void setOnExitDialogClosedListener(FormCellCallbacks listener){
        mOnExitDialogClosedListener = listener;
    }


    private void onClose(boolean saveSelection){
        // The dialog closes first; then the listener learns the choice before the picker and host
        // activity are closed.
        dismiss();

        if(mOnExitDialogClosedListener != null){
            mOnExitDialogClosedListener.onExitDialogClosed(saveSelection);
        }

        // A hidden picker fragment is left as is.
        if(mListPickerFragment != null && !mListPickerFragment.isHidden()){
            mListPickerFragment.dismiss();
        }

        Activity hostActivity = getActivity();
        // Only the picker's own activity is finished; any other host activity stays open.
        if(hostActivity instanceof GenericListPickerFormCellActivity){
            hostActivity.finish();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence title = null;
        // Defaults used only when no argument bundle was set.
        CharSequence msg = getContext().getResources().getString(R.string.sap_listpickerformcell_exit_dialog_message_changes_not_saved);
        CharSequence posBtnText = getContext().getResources().getString(R.string.sap_listpickerformcell_exit_dialog_save_changes);
        CharSequence negBtnText = getContext().getResources().getString(R.string.sap_listpickerformcell_exit_dialog_exit_without_saving);
        Bundle arguments = getArguments();
        if(arguments!=null){
            title = arguments.getCharSequence(ARG_TITLE);
            msg = arguments.getCharSequence(ARG_MESSAGE);
            posBtnText = arguments.getCharSequence(ARG_POS_BUTTON_TEXT);
            negBtnText = arguments.getCharSequence(ARG_NEG_BUTTON_TEXT);
        }

        // A theme override of 0 keeps the context's theme.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext(), 0).setTitle(title);
        builder.setMessage(msg);

        // Save maps to true and exit without saving maps to false in onClose.
        builder.setPositiveButton(posBtnText, (dialogInterface, i) -> {
            onClose(true);
        });

        builder.setNegativeButton(negBtnText, (dialogInterface, i) -> {
            onClose(false);
        });

        final Dialog dialog = builder.create();

        // Set dim amount of the background
        dialog.getWindow().setDimAmount(0.6f);

        return dialog;
    }


    @Override
    public void onDestroyView() {
        // Drops the picker reference when the view goes away; the exit listener is kept.
        mListPickerFragment = null;
        super.onDestroyView();
    }

}
