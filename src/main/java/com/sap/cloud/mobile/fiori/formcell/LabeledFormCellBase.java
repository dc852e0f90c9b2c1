package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.objectheader.OrientationChangeListener;
import sizing.ResponsiveDimension;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.sap.cloud.mobile.fiori.R;

/**
 * Base for form cells that stack an optional label on top, the content, and one shared text view
 * at the bottom. That shared view shows either the helper text or the error text, and errorShown
 * records which one.
 */
public abstract class LabeledFormCellBase extends LabeledFormCell {
    public TextView labelView2;

    public ColorStateList labelColorFocused;
    public ColorStateList labelColorUnFocused;
    public ColorStateList labelColorError;
    public final boolean isRtl;


    public TextView helperView;
    public int horizontalMargin;
    public OrientationChangeListener orientationListener;

    public boolean overrideKeyStyle = false;
    public boolean overrideStatusStyle = false;

    public CharSequence error;
    public CharSequence helperText;
    
    public int helperTextAppearance;
    public int labelTextAppearanceFocused;

    public int labelTextAppearanceUnFocused;
    public int errorTextAppearance;

    public boolean labelEnabled;
    public boolean helperEnabled;
    public boolean errorEnabled;
    /**
     * Set when this form cell displays an error message (=true) or helper message (=false), if not displaying any message it is ignored.
     * This attribute is saved to keep track of messages being displayed and saved with the object.
     */
    public boolean errorShown;

    public LabeledFormCellBase(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //override default behavior
        setOrientation(LinearLayout.VERTICAL);
        setWillNotDraw(false);
        setAddStatesFromChildren(true);

        // Each index refers to an entry of R.styleable.LabeledFormCell. The second argument of
        // getResourceId is the style used when the attribute is absent.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabeledFormCell, 0, 0);
        errorTextAppearance = ta.getResourceId(R.styleable.LabeledFormCell_errorTextAppearance, 2132083568);
        labelTextAppearanceFocused = ta.getResourceId(R.styleable.LabeledFormCell_labelTextAppearanceFocused, R.style.FioriTextAppearance_Caption_Label);
        labelTextAppearanceUnFocused = ta.getResourceId(R.styleable.LabeledFormCell_labelTextAppearanceUnFocused, 2132083570);
        helperTextAppearance = ta.getResourceId(R.styleable.LabeledFormCell_helperTextAppearance, 2132083572);

        // Appearances are stored while every enable flag is still false, so none of these setters
        // touches helperView or labelView2 before they exist.
        setErrorTextAppearance(errorTextAppearance);
        setLabelTextAppearance(labelTextAppearanceFocused);
        setLabelTextAppearanceUnFocused(labelTextAppearanceUnFocused);
        setHelperTextAppearance(helperTextAppearance);
        // Enabling error or helper creates the shared bottom view. Enabling the label creates the
        // label view at index 0.
        setErrorEnabled(ta.getBoolean(R.styleable.LabeledFormCell_sapFormIsErrorEnabled, false));
        setHelperEnabled(ta.getBoolean(R.styleable.LabeledFormCell_sapFormIsHelperEnabled, false));
        setLabelEnabled(ta.getBoolean(R.styleable.LabeledFormCell_labelEnabled, false));
        setClickable(ta.getBoolean(R.styleable.LabeledFormCell_android_clickable, true));//true is default for clickable
        setFocusable(ta.getBoolean(R.styleable.LabeledFormCell_android_focusable, true));
        setEnabled(ta.getBoolean(R.styleable.LabeledFormCell_android_enabled, true));
        
        // Helper text from attributes is applied before error text. If both are given and errors
        // are enabled, the error is what ends up in the shared view.
        String helperText = ta.getString(R.styleable.LabeledFormCell_sapFormHelperText);
        if (helperText != null) {
            setHelperText(helperText);
        }

        String error = ta.getString(R.styleable.LabeledFormCell_sapFormError);
        if(error != null) {
            setError(error);
        }


        horizontalMargin = new ResponsiveDimension(context).forWidth(context);
        // isRtl is fixed at construction, and the orientation listener is only ever attached when
        // it is false.
        isRtl = ScreenQueries.isTablet(getContext());
        // force enable/disabled of the orientationListener
        setShouldAttachOrientationListener(ta.getBoolean(R.styleable.LabeledFormCell_attachOrientationListener, false));

        // Recycled only after the last attribute read just above.
        ta.recycle();
    }

    /**
     * Forces order of views so helper is always last
     */
    @CallSuper
    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params){
        // The re-add below goes through this same method. The helper is already last by then, so
        // the recursion stops after one step.
        super.addView(child,index,params);
        //force helper to be last
        if (helperView != null && getChildAt(getChildCount() - 1) != helperView) {
            removeView(helperView);
            addView(helperView);
        }
    }

    /**
     * Reports whether this form cell is required
     */
    @Override
    public boolean isRequired(){
        return required;
    }

    public abstract void updateFormCellLayout();

    /**
     * Updates the label style when the drawable state changes
     */
    @Override
    public void drawableStateChanged() {
        // If form cell was configured such that we overrode the label styles then make no changes to label
        if(labelEnabled && !overrideKeyStyle) {
            // In the error state the label first takes the helper view's colors; labelColorError,
            // when set, overrides them.
            if (errorShown && error != null) {//if error is "on"
                labelView2.setTextColor(helperView.getTextColors());
                //override the color to label color error. If none was given use helper
                if(labelColorError!=null) {
                    labelView2.setTextColor(labelColorError);

                    if (isRequired()) {
                        // also set the color
                        setRequiredIndicatorColor(labelColorError.getDefaultColor());
                    }
                }
            } else {//either is focused or not
                // The focused appearance needs both focused and enabled; a focused but disabled
                // cell uses the unfocused look.
                if (containsState(getDrawableState(), android.R.attr.state_focused)&&containsState(getDrawableState(), android.R.attr.state_enabled)) {
                    labelView2.setTextAppearance(labelTextAppearanceFocused);
                    if(labelColorFocused !=null) {
                        labelView2.setTextColor(labelColorFocused);
                        if (isRequired()) {
                            // also set the color
                            setRequiredIndicatorColor(labelColorFocused.getDefaultColor());
                        }
                    }
                } else {
                    labelView2.setTextAppearance(labelTextAppearanceUnFocused);
                    if(labelColorUnFocused !=null) {
                        labelView2.setTextColor(labelColorUnFocused);

                        if (isRequired()) {
                            // also set the color
                            setRequiredIndicatorColor(labelColorUnFocused.getDefaultColor());
                        }
                    }
                }
            }
        }

        // The label is restyled before super runs, so the new drawable state is read with the
        // label already updated.
        super.drawableStateChanged();
    }

     /**
      * Linear search; an empty array returns false.
      */
     public static boolean containsState(int[] array, int key) {
        for (int x : array) {
            if (x == key) return true;
        }
        return false;
    }

    /**
     * A null view counts as GONE.
     */
    public static int visibilityOf(View view) {
         return view == null ? View.GONE : view.getVisibility();
    }

     /**
      * New text views get this cell's layout params, or MATCH_PARENT width and WRAP_CONTENT height
      * when the cell has none yet.
      */
     public final TextView createTextView() {
        TextView textView = new TextView(getContext());
        ViewGroup.LayoutParams viewParams = getLayoutParams();

        if(viewParams == null){
            viewParams = getDefaultLayoutParams();
        }

        textView.setLayoutParams(viewParams);

        return textView;
    }

    /**
     * Returns the default layout params of this form cell.
     */
    public ViewGroup.LayoutParams getDefaultLayoutParams(){
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public CharSequence getError(){
        return error;
    }

    public CharSequence getHelperText(){
        return helperText;
    }

    @Override
    public CharSequence getLabel(){
        return super.getLabel();
    }

    /**
     * The shared view is only dereferenced when the matching flag is on, because enabling either
     * flag creates it. An error while errors are disabled is not stored, and the view is cleared
     * only if helpers are enabled. The helper path always resets errorShown, even when helpers are
     * disabled. The final drawableStateChanged recolors the label for the new state.
     */
    public final void showMessage(CharSequence message, boolean isError){
        if (isError) {//need to know if is error or helper
            if (errorEnabled) {
                error = message;
                errorShown = true;
                if(overrideStatusStyle == false) {
                    helperView.setTextAppearance(errorTextAppearance);
                }
                helperView.setText(message);
            } else if (helperEnabled) { //error message disabled
                helperView.setText(null);
            }
        } else {
            errorShown = false;
            if (helperEnabled) {
                helperText = message;
                if(overrideStatusStyle == false) {
                    helperView.setTextAppearance(helperTextAppearance);
                }
                helperView.setText(message);
            } else if (errorEnabled) { //helper message disabled
                helperView.setText(null);
            }
        }
        drawableStateChanged();
    }

    /**
     * Creates the helper view if needed and shows it
     *
     * @return true if the helper view was created by this call
     */
    public boolean ensureHelperView() {
        boolean created;
        if (helperView == null) {
            helperView = createTextView();
            // Wrapping in a new LinearLayout.LayoutParams gives the helper its own instance for
            // the top margin.
            LayoutParams textLayoutParams = new LayoutParams(helperView.getLayoutParams());
            final int helperTopMargin = (int) getResources().getDimension(R.dimen.fiori_form_cell_helper_top_margin);
            textLayoutParams.topMargin = helperTopMargin;//helper view has top margin
            helperView.setLayoutParams(textLayoutParams);
            helperView.setId(R.id.sap_ui_form_cell_helper_view_id);
            helperView.setMinHeight((int) getResources().getDimension(R.dimen.fiori_form_cell_label_min_height)); //the dimen is the min height
            helperView.setTextAppearance(2132083561);
            // setLineHeight exists from API 28; older versions approximate it with extra line
            // spacing derived from the text paint.
            if (Build.VERSION.SDK_INT >= 28){
                helperView.setLineHeight((int) getResources().getDimension(R.dimen.fiori_form_cell_helper_line_height));
            } else {
                helperView.setLineSpacing(
                        ScreenQueries.lineSpacingExtra(helperView.getPaint(), (int) getResources().getDimension(R.dimen.fiori_form_cell_helper_line_height)),
                        1.0f);
            }
            helperView.setLetterSpacing(Float.parseFloat(getResources().getString(R.string.form_cell_helper_letter_spacing)));
            helperView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // Index -1 appends the view, and the overridden addView keeps it last anyway.
            addView(helperView, -1);
            created = true;
        } else {
            created = false;
        }
        helperView.setVisibility(View.VISIBLE);
        helperView.setGravity(Gravity.BOTTOM);
        helperView.setClickable(false);
        return created;
    }

    /**
     * Returns true only when this call created the label; an existing label is left untouched.
     */
    public boolean ensureLabelView() {
        if (labelView2 == null) { //label will not be created yet
            labelView2 = createTextView();
            LayoutParams textLayoutParams = new LayoutParams(labelView2.getLayoutParams());
            labelView2.setMinHeight((int) getResources().getDimension(R.dimen.fiori_form_cell_label_min_height)); //the dimen is the min height
            labelView2.setLayoutParams(textLayoutParams);
            labelView2.setGravity(Gravity.BOTTOM);
            labelView2.setId(R.id.sap_ui_form_cell_label_view_id);

            int labelLineSpacingExtra;
            float letterSpacing;
            // Attempt to find metrics from theme first
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getContext().getTheme();
            // Theme values take precedence; the dimen and the 0.028 letter spacing are used only
            // when the theme lacks the attribute.
            if (theme.resolveAttribute(2130970369, typedValue, true)) {
                labelLineSpacingExtra = TypedValue.complexToDimensionPixelSize(
                        typedValue.data, getContext().getResources().getDisplayMetrics());
            } else { // Default to dimen if failed to get from theme
                labelLineSpacingExtra = (int) getResources().getDimension(R.dimen.fiori_cell_line_spacing_extra);
            }
            if (Build.VERSION.SDK_INT >= 28){
                labelView2.setLineHeight(labelLineSpacingExtra);
            } else {
                labelView2.setLineSpacing(
                        ScreenQueries.lineSpacingExtra(labelView2.getPaint(), labelLineSpacingExtra),
                        1.0f);
            }
            if (theme.resolveAttribute(2130970368, typedValue, true)) {
                letterSpacing = typedValue.getFloat();
            } else { // Default value if failed to get from theme
                letterSpacing = 0.028f;
            }
            labelView2.setLetterSpacing(letterSpacing);
            labelView2.setTextAppearance(labelTextAppearanceFocused);
            labelView2.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

            // Index 0 keeps the label above the content.
            addView(labelView2, 0);//force the label to be added in correct order
            super.setLabelView(labelView2);//communicate label was set

            return true;
        }
        return false;
    }

    public final boolean isViewVisible(View view) {
        return view != null && view.getVisibility() != View.GONE;
    }

    /**
     * States that are not a Bundle go to super unchanged.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if(!(state instanceof Bundle)){
            super.onRestoreInstanceState(state);
            return;
        }

        Bundle bundle = (Bundle)state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));

        // Enable flags are restored first, because setLabel ignores text while the label is
        // disabled and messages depend on the flags.
        setLabelEnabled(bundle.getBoolean("labelEnabled"));
        setHelperEnabled(bundle.getBoolean("helperEnabled"));
        setErrorEnabled(bundle.getBoolean("errorEnabled"));

        setLabel(bundle.getCharSequence("labelText"));
        // Setting the helper last leaves it shown. The flags below then re-show whichever message
        // was visible at save time, and the error wins when both flags are set.
        setError(bundle.getCharSequence("errorText"));
        setHelperText(bundle.getCharSequence("helperText"));

        if(bundle.getBoolean("isError")){
            setError(error);
        } else if(bundle.getBoolean("isHelper")){
            setHelperText(helperText);
        }

        setIsRequired(bundle.getBoolean("isRequired"));

    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The keys written here must match the ones read in onRestoreInstanceState.
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        bundle.putBoolean("labelEnabled", labelEnabled);
        bundle.putBoolean("helperEnabled", helperEnabled);
        bundle.putBoolean("errorEnabled", errorEnabled);
        bundle.putCharSequence("helperText", helperText);
        bundle.putCharSequence("errorText", error);
        if(labelView2 != null) {
            bundle.putCharSequence("labelText", labelView2.getText());
        }
        if(helperView != null){
            // Both flags come from comparing texts, so when the error and helper texts are equal,
            // both are saved as true.
            bundle.putBoolean("isError", error != null && error.toString().equals(helperView.getText().toString()));
        }
        if(helperView != null){
            bundle.putBoolean("isHelper", helperText!=null&&helperText.toString().equals(helperView.getText().toString()));
        }

        bundle.putBoolean("isRequired", required);

        return bundle;
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);

        // Only children present now are updated; children added later keep their own clickable
        // state.
        for(int i = 0; i < getChildCount(); i++){
            getChildAt(i).setClickable(clickable);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled cell is drawn at half opacity.
        float alpha = enabled ? 1.0f : 0.5f;
        setAlpha(alpha);
    }


    /**
     * Sets the error message that will be rendered under this form cell
     */
    public void setError(CharSequence errorMessage) {
        showMessage(errorMessage,true);
    }


    /**
     * Enables error functionality
     */
    public void setErrorEnabled(boolean errorEnabled){
        this.errorEnabled = errorEnabled;

        // Disabling errors drops the error state. The shared view then falls back to the helper
        // text if helpers are enabled, and is hidden otherwise.
        if(!errorEnabled)
            errorShown = false;

        if(errorEnabled) {
            ensureHelperView();
        }else if (helperEnabled) {
            setHelperText(helperText);
        } else {
            if (helperView != null) {
                helperView.setVisibility(GONE);
            }
        }

        drawableStateChanged();
    }

    /**
     * Sets the text appearance of the error text view
     */
    public void setErrorTextAppearance(int errorTextAppearance) {
        this.errorTextAppearance = errorTextAppearance;
        // helperView exists whenever errorEnabled is true, because setErrorEnabled(true) creates
        // it.
        if(this.errorEnabled && errorShown && !overrideStatusStyle){//needs to update if error is shown
            helperView.setTextAppearance(errorTextAppearance);
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);

        for(int i = 0; i < getChildCount(); i++){
            getChildAt(i).setFocusable(focusable);
        }
    }

    /**
     * Enables helper functionality
     */
    public void setHelperEnabled(boolean helperEnabled) {
        this.helperEnabled = helperEnabled;
        if (helperEnabled) {
            ensureHelperView();
        } else if (errorEnabled) {//check if there is no other helper view enabled
            setError(error);
        } else {
            if(helperView != null)
                helperView.setVisibility(GONE);
        }

        drawableStateChanged();
    }

    /**
     * Sets the helper message that will be rendered under this form cell
     */
    public void setHelperText(CharSequence helperMessage) {
        showMessage(helperMessage,false);
    }

    /**
     * Sets the text appearance of the helper text view
     */
    public void setHelperTextAppearance(int helperTextAppearance) {
        this.helperTextAppearance = helperTextAppearance;
        // The helper appearance is applied only when an error is not holding the shared view.
        if(this.helperEnabled && (!this.errorEnabled || error == null)) {//needs to update if helper is enabled
            this.helperView.setTextAppearance(helperTextAppearance);
        }
    }

    /**
     * Specifies if this form cell is required
     */
    @Override
    public void setIsRequired(boolean isRequired){
        super.setIsRequired(isRequired);
    }

    @Override
    public void setLabel(CharSequence text) {
        // Only set the label if the label is enabled
        if (labelEnabled) {
            super.setLabel(text);
        }
    }

    /**
     * Enabling creates the label view lazily. Disabling only hides it, so it is reused when
     * enabled again.
     */
    public void setLabelEnabled(boolean enabled) {
        labelEnabled = enabled;
        if(enabled) {
            if (labelView2 == null){
                ensureLabelView();
            }
            labelView2.setVisibility(VISIBLE);
            drawableStateChanged();
        } else {
            if (labelView2 != null) {
                labelView2.setVisibility(GONE);
            }
        }
    }

    /**
     * Sets the text appearance of the label text view
     */
    public void setLabelTextAppearance(int labelTextAppearance) {
        // Sets both the focused and unfocused appearances, then restyles immediately.
        this.labelTextAppearanceFocused = labelTextAppearance;
        this.labelTextAppearanceUnFocused = labelTextAppearance;
        drawableStateChanged();
    }

    /**
     * Sets the focused text appearance of the label text view
     */
    public void setLabelTextAppearanceFocused(int labelTextAppearance) {
        this.labelTextAppearanceFocused = labelTextAppearance;
        drawableStateChanged();
    }

    /**
     * Sets the not focused text appearance of the label text view
     */
    public void setLabelTextAppearanceUnFocused(int labelTextAppearance) {
        // Unlike the focused setter, this does not restyle; the change shows on the next drawable
        // state change.
        this.labelTextAppearanceUnFocused = labelTextAppearance;
    }

    /**
     * The label colors apply on the next drawableStateChanged, and only while overrideKeyStyle is
     * false.
     */
    public void setLabelTextColorError(ColorStateList labelColor) {
        this.labelColorError = labelColor;
    }

    public void setLabelTextColorFocused(ColorStateList labelColor) {
        this.labelColorFocused = labelColor;
    }

    public void setLabelTextColorUnFocused(ColorStateList labelColor) {
        this.labelColorUnFocused = labelColor;
    }

    public void setOverrideKeyStyle(boolean overrideLabelStyle) {
        this.overrideKeyStyle = overrideLabelStyle;
    }

    public void setOverrideStatusStyle(boolean overrideStatusStyle) {
        this.overrideStatusStyle = overrideStatusStyle;
    }



    /**
     * Attaches or detaches the orientation change listener of this form cell.
     */
    public void setShouldAttachOrientationListener(boolean shouldAttach){
        // Being right-to-left, or being asked not to attach, disables the listener and drops it.
        if(isRtl || shouldAttach == false) {//any of the two conditions is true to remove the listener
            if(orientationListener != null) {
                orientationListener.disable();
            }
            orientationListener = null;
            return;
        }

        if(orientationListener == null) {
            orientationListener = new OrientationChangeListener(
                    this,
                    getContext(),
                    2);
        }
        // The listener is enabled only when the device can detect orientation; otherwise it stays
        // created but inactive.
        if(this.orientationListener.canDetectOrientation()) {
            this.orientationListener.enable();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(orientationListener != null && orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if(orientationListener != null) {
            orientationListener.disable();
        }
        super.onDetachedFromWindow();
    }

}
