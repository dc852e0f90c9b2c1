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
 * This is the basic authentication page displayed by the application, for username/password input.
 */
public class BasicAuthenticationScreen
    extends FrameLayout {

    public final ImageView logo;
    public final TextView subtitleLabel;
    public final TextView titleLabel;
    public final SimplePropertyFormCell userNameField;
    public final SimplePropertyFormCell passwordField;
    public final Button okButton;
    public final Button cancelButton;
    public final ProgressBar progressBar;

    /**
     * Returns the CancelButton instance.
     */
    public Button getCancelButton() {
        return cancelButton;
    }

    /**
     * Returns the OkButton instance.
     */
    public Button getOkButton() {
        return okButton;
    }

    /**
     * Returns the PasswordField instance.
     */
    public SimplePropertyFormCell getPasswordField() {
        return passwordField;
    }

    /**
     * Returns the UserNameField instance.
     */
    public SimplePropertyFormCell getUserNameField() {
        return userNameField;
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
     * Sets the okButton onClick listener.
     *
     * @param okListener the listener to be set.
     */
    public void setOkButtonClickListener(OnClickListener okListener) {
        okButton.setOnClickListener(okListener);
    }

    /**
     * All fields are bound once here and never reassigned.
     */
    public BasicAuthenticationScreen(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        // Inflation must come first, or every lookup below returns null.
        View.inflate(context, R.layout.ofn_basic_authentication_screen, this);
        logo = findViewById(R.id.ofn_screen_logo);
        titleLabel = findViewById(R.id.ofn_basic_auth_title);
        subtitleLabel = findViewById(R.id.ofn_basic_auth_subtitle);
        userNameField = findViewById(R.id.username_field);
        passwordField = findViewById(R.id.password_field);
        okButton = findViewById(R.id.ok_button);
        cancelButton = findViewById(R.id.ofn_basic_auth_cancel);
        progressBar = findViewById(R.id.fs_progress_bar);

        // Only the password field gets the password variation; the user name field keeps the input
        // type from the layout.
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
