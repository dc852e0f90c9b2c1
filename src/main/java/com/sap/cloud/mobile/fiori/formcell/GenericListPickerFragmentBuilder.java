/*
 * Collects a list picker's settings in public mutable fields and packs them into a new
 * GenericListPickerFormCellFragment's argument bundle. Callers set the fields and then call
 * createFragment or create; the two give the same result. The bundle keys are fixed strings, so
 * whatever reads these arguments must use the same keys.
 */
package com.sap.cloud.mobile.fiori.formcell;

import com.sap.cloud.mobile.fiori.R;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

/**
 * Generic List Picker Fragment Builder.
 */
@SuppressWarnings("WeakerAccess")
public final class GenericListPickerFragmentBuilder {
    /**
     * Only showExitDialog starts as true. The other booleans start as false, and the text fields
     * start as null; any null is stored in the bundle as it is.
     */
    public int layoutRes = R.layout.fiori_formcell_generic_dialog_content;
    public int recyclerViewId = R.id.fiori_formcell_generic_dialog_list;
    public String title;
    public CharSequence footerButtonLabel;
    public boolean searchEnabled;
    public boolean resetEnabled;
    public boolean dismissOnSingleSelection;
    public boolean hideFooterWhenDismissOnSingleSelection;
    public CharSequence resetButtonLabel;
    public boolean showExitDialog = true;
    public boolean showPrompt;
    public CharSequence promptText;

    /**
     * Creates and returns a fragment based on the parameters set for the builder.
     *
     * @return the newly-constructed fragment
     */
    public <V extends View, T extends Serializable> GenericListPickerFormCellFragment<V, T> createFragment() {
        // The field values are copied when this method runs. Setting builder fields afterwards
        // does not change a fragment that was already made, so one builder can make several
        // fragments with different settings.
        Bundle args = new Bundle();
        args.putInt("LAYOUT_RES", layoutRes);
        args.putInt("RECYCLERVIEW_ID", recyclerViewId);
        args.putString("TITLE", title);
        args.putCharSequence("FOOTER_BUTTON_LABEL", footerButtonLabel);
        args.putBoolean("SEARCH_ENABLED", searchEnabled);
        args.putBoolean("RESET_ENABLED", resetEnabled);
        args.putCharSequence("RESET_BUTTON_LABEL", resetButtonLabel);
        args.putBoolean("SHOW_EXIT_DIALOG", showExitDialog);
        args.putBoolean("DISMISS_ON_SINGLE_SELECTION", dismissOnSingleSelection);
        args.putBoolean("HIDE_FOOTER_WHEN_DISMISS_ON_SINGLE_SELECTION", hideFooterWhenDismissOnSingleSelection);
        args.putBoolean("SHOW_PROMPT", showPrompt);
        args.putCharSequence("PROMPT_TEXT", promptText);

        // V and T are inferred from the call site. Each call returns a separate fragment with its
        // own bundle.
        GenericListPickerFormCellFragment<V, T> fragment = new GenericListPickerFormCellFragment<>();
        fragment.setArguments(args);
        return fragment;
    }

    /** {@link #createFragment()}, under the name the picker activity calls. */
    public <V extends View, T extends Serializable> GenericListPickerFormCellFragment<V, T> create() {
        return createFragment();
    }
}
