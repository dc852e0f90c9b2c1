/*
 * Builds the set-passcode screen inside a FrameLayout. The constructor inflates the layout, finds
 * the headline, detail, passcode field and done and skip buttons, and collects seven rule rows
 * into three parallel lists of groups, icons and labels. Each rule setter swaps its icon between
 * the checked and unchecked drawables. When a rule becomes valid, the setter also announces that
 * rule's label for accessibility, finding the label through the icon's position in ruleIcons. The
 * entered passcode is read back through getPasscodeText.
 */
package com.sap.cloud.mobile.fiori.onboarding;

import app.parcel.PasscodeConfig;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell;

import java.util.ArrayList;

public class SetPasscodeScreen extends FrameLayout {

    public final ImageView logo;
    public final TextView headline;
    public final TextView detail;
    public final SimplePropertyFormCell passcodeField;
    public final Button doneButton;
    public final Button skipButton;

    /**
     * The constructor looks up only this rule icon; the other seven icon fields are public and
     * stay null until a caller assigns them.
     */
    public ImageView minLengthRuleIcon;
    public ImageView specialCharRuleIcon;
    public ImageView digitRequiredRuleIcon;
    public ImageView digitOnlyRuleIcon;
    public ImageView lowerCaseRuleIcon;
    public ImageView upperCaseRuleIcon;
    public ImageView uniqueCharRuleIcon;
    public ImageView historyCountRuleIcon;
    /**
     * These three lists are filled in the same order, so index i of each holds the group, icon and
     * label of rule row i, from first to seventh.
     */
    public final ArrayList<ViewGroup> ruleGroups;
    public final ArrayList<ImageView> ruleIcons;
    public final ArrayList<TextView> ruleLabels;

    public PasscodeConfig passcodePolicy;
    public String savedPasscode;

    public SetPasscodeScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        //---- initialize the layout ----
        inflate(context, R.layout.fragment_onboarding_set_passcode, this);
        logo = findViewById(R.id.status_image);
        headline = findViewById(R.id.setPasscodeHeadline);
        detail = findViewById(R.id.setPasscodeDetail);
        passcodeField = findViewById(R.id.setPasscodeInputField);
        doneButton = findViewById(R.id.setPasscodeDoneButton);
        skipButton = findViewById(R.id.setPasscodeSkipButton);
        ProgressBar progressBar = findViewById(R.id.fioriProgressBarMainView);

        minLengthRuleIcon = findViewById(R.id.setPasscodeMinLengthRuleIcon);
        ruleGroups = new ArrayList<>();
        ruleIcons = new ArrayList<>();
        ruleLabels = new ArrayList<>();

        //---- local setup of the screen ----
        passcodeField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

	    /*
		 Look up the group, icon and label of each rule.
	     */
        ViewGroup group1Rule = findViewById(R.id.setPasscodeFirstRule);
        ImageView icon1Rule = findViewById(R.id.setPasscodeFirstRuleIcon);
        TextView label1Rule = findViewById(R.id.setPasscodeFirstRuleLabel);

        ViewGroup group2Rule = findViewById(R.id.setPasscodeSecondRule);
        ImageView icon2Rule = findViewById(R.id.setPasscodeSecondRuleIcon);
        TextView label2Rule = findViewById(R.id.setPasscodeSecondRuleLabel);

        ViewGroup group3Rule = findViewById(R.id.setPasscodeThirdRule);
        ImageView icon3Rule = findViewById(R.id.setPasscodeThirdRuleIcon);
        TextView label3Rule = findViewById(R.id.setPasscodeThirdRuleLabel);

        ViewGroup group4Rule = findViewById(R.id.setPasscodeForthRule);
        ImageView icon4Rule = findViewById(R.id.setPasscodeForthRuleIcon);
        TextView label4Rule = findViewById(R.id.setPasscodeForthRuleLabel);

        ViewGroup group5Rule = findViewById(R.id.setPasscodeFifthRule);
        ImageView icon5Rule = findViewById(R.id.setPasscodeFifthRuleIcon);
        TextView label5Rule = findViewById(R.id.setPasscodeFifthRuleLabel);

        ViewGroup group6Rule = findViewById(R.id.setPasscodeSixthRule);
        ImageView icon6Rule = findViewById(R.id.setPasscodeSixthRuleIcon);
        TextView label6Rule = findViewById(R.id.setPasscodeSixthRuleLabel);

        ViewGroup group7Rule = findViewById(R.id.setPasscodeSeventhRule);
        ImageView icon7Rule = findViewById(R.id.setPasscodeSeventhRuleIcon);
        TextView label7Rule = findViewById(R.id.setPasscodeSeventhRuleLabel);

        // Collect the rule groups
        ruleGroups.add(group1Rule);
        ruleGroups.add(group2Rule);
        ruleGroups.add(group3Rule);
        ruleGroups.add(group4Rule);
        ruleGroups.add(group5Rule);
        ruleGroups.add(group6Rule);
        ruleGroups.add(group7Rule);

        // Collect the rule icons; their index matches the label list
        ruleIcons.add(icon1Rule);
        ruleIcons.add(icon2Rule);
        ruleIcons.add(icon3Rule);
        ruleIcons.add(icon4Rule);
        ruleIcons.add(icon5Rule);
        ruleIcons.add(icon6Rule);
        ruleIcons.add(icon7Rule);

        ruleLabels.add(label1Rule);
        ruleLabels.add(label2Rule);
        ruleLabels.add(label3Rule);
        ruleLabels.add(label4Rule);
        ruleLabels.add(label5Rule);
        ruleLabels.add(label6Rule);
        ruleLabels.add(label7Rule);


    }

    /**
     * Sets the background, not the image source, to the checked or unchecked drawable, resolved
     * against the current theme.
     */
    public final void setRuleIconState(ImageView imageView, boolean state) {
        if (state) {
            imageView.setBackground(getResources().getDrawable(R.drawable.passcode_rule_check, getContext().getTheme()));
        } else {
            imageView.setBackground(getResources().getDrawable(R.drawable.passcode_rule_uncheck, getContext().getTheme()));
        }
    }

    public Button getDoneButton() {
        return doneButton;
    }

    public SimplePropertyFormCell getPassCodeInputField() {
	    return passcodeField;
    }

    /**
     * Returns null when the field has no value, otherwise its text as a String.
     */
    public String getPasscodeText() {
        CharSequence passcode = passcodeField.getValue();
        return passcode != null ? passcode.toString() : null;
    }

    public Button getSkipButton() {
        return skipButton;
    }


    /**
     * Every rule setter follows one pattern. It does nothing while its icon field is null;
     * otherwise it updates the icon and announces the rule label only when the rule becomes valid.
     * The label is found by the icon's index, so the icon must be one of the seven in ruleIcons.
     * For example, if digitOnlyRuleIcon is icon3Rule, indexOf gives 2 and label3Rule is read out.
     * An icon outside the list gives -1, and get(-1) throws.
     */
    public void setDigitOnlyRuleValid(boolean isValid) {
        if (digitOnlyRuleIcon != null) {
            setRuleIconState(digitOnlyRuleIcon, isValid);
            if (isValid) {
                announce(ruleLabels.get(ruleIcons.indexOf(digitOnlyRuleIcon)) );
            }
        }
    }

    /**
     * Same pattern as setDigitOnlyRuleValid, for the digit-required icon.
     */
    public void setDigitRequiredRuleValid(boolean isValid) {
        if (digitRequiredRuleIcon != null) {
            setRuleIconState(digitRequiredRuleIcon, isValid);
            if (isValid) {
                announce(ruleLabels.get(ruleIcons.indexOf(digitRequiredRuleIcon)) );
            }
        }
    }

    public void setDoneButtonClickListener(View.OnClickListener onClickListener) {
        doneButton.setOnClickListener(onClickListener);
    }

    /**
     * Same pattern, for the history count icon; false only switches the icon to unchecked, with no
     * announcement.
     */
    public void setHistoryCountRuleValid(boolean isValid) {
        if (historyCountRuleIcon != null) {
            setRuleIconState(historyCountRuleIcon, isValid);
            if (isValid) {
                announce(ruleLabels.get(ruleIcons.indexOf(historyCountRuleIcon)) );
            }
        }
    }

    /**
     * Same pattern, for the lower case icon.
     */
    public void setLowerCaseRuleValid(boolean isValid) {
        if (lowerCaseRuleIcon != null) {
            setRuleIconState(lowerCaseRuleIcon, isValid);
            if (isValid) {
                announce(ruleLabels.get(ruleIcons.indexOf(lowerCaseRuleIcon)) );
            }
        }
    }

    /**
     * Unlike the other rule setters, this one finds the announced label by its own id rather than
     * through ruleLabels, so minLengthRuleIcon need not be in ruleIcons.
     */
    public void setMinLengthRuleValid(boolean isValid) {
        if (minLengthRuleIcon != null) {
            setRuleIconState(minLengthRuleIcon, isValid);
            if (isValid) {
                announce(findViewById(R.id.setPasscodeMinLengthRuleLabel));
            }
        }
    }

    public void setSkipButtonClickListener(View.OnClickListener onClickListener) {
        skipButton.setOnClickListener(onClickListener);
    }


    /**
     * Same pattern, for the special character icon.
     */
    public void setSpecialCharRuleValid(boolean isValid) {
        if (specialCharRuleIcon != null) {
            setRuleIconState(specialCharRuleIcon, isValid);
            if (isValid) {
                announce(ruleLabels.get(ruleIcons.indexOf(specialCharRuleIcon)) );
            }
        }
    }

    /**
     * Same pattern, for the unique character icon.
     */
    public void setUniqueCharRuleValid(boolean isValid) {
        if (uniqueCharRuleIcon != null) {
            setRuleIconState(uniqueCharRuleIcon, isValid);
            if (isValid) {
                announce(ruleLabels.get(ruleIcons.indexOf(uniqueCharRuleIcon)) );
            }
        }
    }

    /**
     * Same pattern, for the upper case icon.
     */
    public void setUpperCaseRuleValid(boolean isValid) {
        if (upperCaseRuleIcon != null) {
            setRuleIconState(upperCaseRuleIcon, isValid);
            if (isValid) {
                announce(ruleLabels.get(ruleIcons.indexOf(upperCaseRuleIcon)) );
            }
        }
    }

    /**
     * Static and null-safe: a null view is ignored, otherwise its current text is announced
     * through the accessibility framework.
     */
    public static void announce(TextView o) {
        if(o == null) return;
        o.announceForAccessibility(o.getText());
    }
}
