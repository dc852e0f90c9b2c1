package com.sap.cloud.mobile.fiori.onboarding;

import com.sap.cloud.mobile.fiori.R;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell;

/**
 * This is the Confirm Passcode Screen presented to the user, asking to confirm the passcode.
 */
public class ConfirmPasscodeScreen
    extends FrameLayout {

    public final ImageView logo;

    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final SimplePropertyFormCell confirmPassCodeInputField;
    public final Button cancelButton;
    public final Button doneButton;
    public final ProgressBar progressBar;

    /**
     * Returns the CancelButton instance.
     */
    public Button getCancelButton() {
        return cancelButton;
    }

    /**
     * Returns the ConfirmPassCodeInputField instance.
     */
    public SimplePropertyFormCell getConfirmPassCodeInputField() {
        return confirmPassCodeInputField;
    }

    /**
     * Returns the DoneButton instance.
     */
    public Button getDoneButton() {
        return doneButton;
    }

    /**
     * Gets the passcode text input by the user.
     */
    public String getPasscodeText() {
        // A null value is returned as null rather than as the string "null" or an exception.
        CharSequence value = confirmPassCodeInputField.getValue();
        return value == null ? null : value.toString();
    }

    /**
     * Sets the cancelButton onClick listener.
     *
     * @param cancelListener the listener to be set.
     */
    public void setCancelButtonClickListener(OnClickListener cancelListener) {
        cancelButton.setOnClickListener(cancelListener);
    }

    /**
     * Sets the doneButton onClick listener.
     *
     * @param doneListener the listener to be set.
     */
    public void setDoneButtonClickListener(OnClickListener doneListener) {
        doneButton.setOnClickListener(doneListener);
    }

    /**
     * All fields are bound once here and never reassigned.
     */
    public ConfirmPasscodeScreen(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        // Inflation must come first, or every lookup below returns null.
        View.inflate(context, R.layout.ofn_confirm_passcode_screen, this);
        logo = findViewById(R.id.ofn_screen_logo);
        titleLabel = findViewById(R.id.ofn_confirm_passcode_title);
        subtitleLabel = findViewById(R.id.ofn_confirm_passcode_subtitle);
        confirmPassCodeInputField = findViewById(R.id.confirm_passcode_field);
        cancelButton = findViewById(R.id.ofn_confirm_passcode_cancel);
        doneButton = findViewById(R.id.done_button);
        progressBar = findViewById(R.id.fs_progress_bar);

        // Only the confirm field gets the password variation.
        confirmPassCodeInputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
