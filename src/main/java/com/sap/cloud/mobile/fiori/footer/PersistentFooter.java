/*
 * Builds a vertical footer in code: a divider line, a helper text that starts hidden, and a row
 * holding the action buttons. setActionMode decides which of the two buttons sit in that row.
 * Every style, text and listener call acts on whatever primaryButton and secondaryButton currently
 * hold, so those fields must name the buttons that are actually in the row. The emphasized, flat,
 * tonal and negative looks only recolor a button's background tint and text color, taking
 * colorPrimary from the theme with a fixed fallback. Several public fields keep the last text,
 * listener or type passed through the setters.
 */
package com.sap.cloud.mobile.fiori.footer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * A footer pinned below content: an optional helper text above up to two action buttons. The
 * primary action is at the end, the secondary one at the start. With
 * {@link ActionMode#SINGLE_ACTION_FILL_MAX_WIDTH} only the primary button shows, filling the
 * width; with {@link ActionMode#OPPOSING_ACTIONS} both share the row.
 */
public class PersistentFooter extends LinearLayout {

    /**
     * How an action button is drawn. Declaration order fixes ordinal(), which callers switch on.
     */
    public enum ButtonType {
        EMPHASIZED,
        FLAT,
        TONAL,
        ICON,
        TONAL_NEGATIVE_SEMANTIC,
        FLAT_NEGATIVE_SEMANTIC
    }

    /**
     * Read only by setActionMode and setSecondaryActionVisible; OPPOSING_ACTIONS splits the row
     * into two equal halves.
     */
    public enum ActionMode {
        SINGLE_ACTION_FILL_MAX_WIDTH,
        OPPOSING_ACTIONS
    }

    public final View divider;
    public final TextView helperTextView;
    public final LinearLayout buttonRow;
    /**
     * Not final because replace builds new button objects; a caller that swaps a button must store
     * the result here, since the setters and stylers act on whatever this field holds.
     */
    public MaterialButton primaryButton;
    public MaterialButton secondaryButton;
    public CharSequence primaryText;
    public CharSequence secondaryText;
    public Drawable primaryIcon;
    public Drawable secondaryIcon;
    public ColorStateList primaryIconTint;
    public ColorStateList secondaryIconTint;
    public int primaryIconSize;
    public int secondaryIconSize;
    public View.OnClickListener primaryClickListener;
    public View.OnClickListener secondaryClickListener;
    /**
     * applyPrimaryIcon reads these two as the content description and the fallback tint; they stay
     * null until a caller sets them directly.
     */
    public CharSequence primaryContentDescription;
    public CharSequence secondaryContentDescription;
    public ColorStateList primaryTextColor;
    public ColorStateList secondaryTextColor;
    public int primaryButtonStyle;
    public int secondaryButtonStyle;
    /**
     * These defaults match the constructor, which styles primary as emphasized and secondary as
     * flat; the is…Emphasized checks compare only with EMPHASIZED, so TONAL or any other type
     * reads as not emphasized.
     */
    public ButtonType primaryButtonType = ButtonType.EMPHASIZED;
    public ButtonType secondaryButtonType = ButtonType.FLAT;
    /**
     * Starts single-action, so a new footer shows only the primary button across the full width.
     */
    private ActionMode actionMode = ActionMode.SINGLE_ACTION_FILL_MAX_WIDTH;

    public PersistentFooter(Context context) {
        this(context, null);
    }

    public PersistentFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Pixels per dp; the divider is round(density) pixels high but never below one: 2.75 gives
        // 3 px, and 0.4 rounds to 0 and is raised to 1.
        float density = getResources().getDisplayMetrics().density;
        divider = new View(context);
        divider.setBackgroundColor(0x1F000000);
        addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, Math.round(density))));
        helperTextView = new TextView(context);
        helperTextView.setVisibility(GONE);
        // 16 dp in pixels, e.g. 32 at density 2; half of it, 16 px, pads the helper text's top and
        // the button row's top and bottom.
        int padding = Math.round(16 * density);
        helperTextView.setPaddingRelative(padding, padding / 2, padding, 0);
        addView(helperTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonRow = new LinearLayout(context);
        buttonRow.setGravity(Gravity.CENTER_VERTICAL);
        buttonRow.setPaddingRelative(padding, padding / 2, padding, padding / 2);
        addView(buttonRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Both style fields are still 0 here, so createButton uses the theme's
        // materialButtonStyle; the buttons must exist before the emphasis calls recolor them, and
        // setActionMode then places them in the row, which is empty until then.
        secondaryButton = createButton(null, secondaryButtonStyle);
        primaryButton = createButton(null, primaryButtonStyle);
        setPrimaryActionEmphasized(true);
        setSecondaryActionEmphasized(false);
        setActionMode(actionMode);
    }

    public ActionMode getActionMode() {
        return actionMode;
    }

    /**
     * Lays the buttons out again for the mode: the secondary button (first in the row) and the
     * primary one (last).
     */
    public void setActionMode(ActionMode actionMode) {
        this.actionMode = actionMode;
        // Clearing first lets this run any number of times without adding a button twice; in
        // single mode the secondary button is left detached, not just hidden.
        buttonRow.removeAllViews();
        boolean opposing = actionMode == ActionMode.OPPOSING_ACTIONS;
        if (opposing) {
            // Width 0 with weight 1 for both splits the row's inner width evenly, e.g. 328 px
            // gives each button 164 px.
            buttonRow.addView(secondaryButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            buttonRow.addView(primaryButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        } else {
            buttonRow.addView(primaryButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setPrimaryText(CharSequence text) {
        primaryText = text;
        primaryButton.setText(text);
    }

    public void setSecondaryText(CharSequence text) {
        secondaryText = text;
        secondaryButton.setText(text);
    }

    public void setPrimaryActionClickListener(View.OnClickListener listener) {
        primaryClickListener = listener;
        primaryButton.setOnClickListener(listener);
    }

    public void setSecondaryActionClickListener(View.OnClickListener listener) {
        secondaryClickListener = listener;
        secondaryButton.setOnClickListener(listener);
    }

    public boolean isPrimaryActionEmphasized() {
        return primaryButtonType == ButtonType.EMPHASIZED;
    }

    /**
     * Switches only between EMPHASIZED and FLAT and overwrites any earlier tonal or negative
     * colors on this button.
     */
    public void setPrimaryActionEmphasized(boolean emphasized) {
        primaryButtonType = emphasized ? ButtonType.EMPHASIZED : ButtonType.FLAT;
        styleEmphasis(primaryButton, emphasized);
    }

    public boolean isSecondaryActionEmphasized() {
        return secondaryButtonType == ButtonType.EMPHASIZED;
    }

    public void setSecondaryActionEmphasized(boolean emphasized) {
        secondaryButtonType = emphasized ? ButtonType.EMPHASIZED : ButtonType.FLAT;
        styleEmphasis(secondaryButton, emphasized);
    }

    /**
     * Shows the secondary action next to the primary one, or only the primary one.
     */
    public void setSecondaryActionVisible(boolean visible) {
        setActionMode(visible ? ActionMode.OPPOSING_ACTIONS : ActionMode.SINGLE_ACTION_FILL_MAX_WIDTH);
    }

    /**
     * A disabled button turns INVISIBLE rather than GONE, so in opposing mode it keeps its half
     * and the primary button stays at the end, unlike setSecondaryActionVisible, which re-lays the
     * row.
     */
    public void setSecondaryActionEnabled(boolean enabled) {
        secondaryButton.setEnabled(enabled);
        secondaryButton.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    public void setDividerEnabled(boolean enabled) {
        // GONE also frees the divider's height.
        divider.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setHelperText(CharSequence text) {
        helperTextView.setText(text);
    }

    public void showHelperText(boolean show) {
        // Text set with setHelperText stays hidden until this is called with true.
        helperTextView.setVisibility(show ? VISIBLE : GONE);
    }

    public void applySecondaryTonalStyle() {
        // secondaryButtonType records the tonal look, so isSecondaryActionEmphasized reports false
        // afterwards.
        secondaryButtonType = ButtonType.TONAL;
        styleTonal(secondaryButton, false);
    }

    public MaterialButton createTonalButton(MaterialButton old, CharSequence text, int style, View.OnClickListener listener,
                                            CharSequence contentDescription, ColorStateList textColor) {
        // replace puts the new button where old was in the row; if old is null or not in the row,
        // the caller must attach the returned button.
        MaterialButton button = replace(old, text, style, listener, contentDescription, textColor);
        styleTonal(button, false);
        return button;
    }

    public MaterialButton createTonalNegativeButton(MaterialButton old, CharSequence text, int style, View.OnClickListener listener,
                                                    CharSequence contentDescription, ColorStateList textColor) {
        MaterialButton button = replace(old, text, style, listener, contentDescription, textColor);
        styleTonal(button, true);
        return button;
    }

    public MaterialButton createFlatNegativeButton(MaterialButton old, CharSequence text, int style, View.OnClickListener listener,
                                                   CharSequence contentDescription, ColorStateList textColor) {
        MaterialButton button = replace(old, text, style, listener, contentDescription, textColor);
        styleEmphasis(button, false);
        // Set after styleEmphasis so the negative color overrides the primary-colored text that
        // the flat style sets.
        button.setTextColor(ColorStateList.valueOf(negativeColor()));
        return button;
    }

    /**
     * An icon-only button: the text is dropped and the content description names the action.
     */
    public MaterialButton createIconButton(Drawable icon, ColorStateList tint, MaterialButton old, View.OnClickListener listener,
                                           CharSequence contentDescription, ColorStateList textColor) {
        // Null text and style 0 give an empty button in the default style; icon padding 0 drops
        // the gap kept between the icon and the text.
        MaterialButton button = replace(old, null, 0, listener, contentDescription, textColor);
        styleEmphasis(button, false);
        button.setIcon(icon);
        button.setIconTint(tint);
        button.setIconPadding(0);
        return button;
    }

    public void applyIcon(MaterialButton button, Drawable icon, int size, ColorStateList tint,
                          CharSequence contentDescription, ColorStateList textColor) {
        button.setIcon(icon);
        // A size of 0 or less keeps the button's current icon size.
        if (size > 0) {
            button.setIconSize(size);
        }
        // A null tint falls back to the text color so the icon matches the label; a null
        // description keeps the one already set.
        button.setIconTint(tint != null ? tint : textColor);
        if (contentDescription != null) {
            button.setContentDescription(contentDescription);
        }
    }

    public static void applyPrimaryIcon(PersistentFooter footer, Drawable icon, int size, ColorStateList tint) {
        footer.applyIcon(footer.primaryButton, icon, size, tint, footer.primaryContentDescription, footer.primaryTextColor);
    }

    /**
     * Shared look of every footer button: no capitals, single line.
     */
    public static void styleButton(MaterialButton button) {
        button.setAllCaps(false);
        button.setSingleLine(true);
    }

    private MaterialButton createButton(CharSequence text, int style) {
        // A style of 0 means none was given, and the theme's materialButtonStyle attribute is used
        // instead.
        MaterialButton button = new MaterialButton(getContext(), null, style == 0 ? com.google.android.material.R.attr.materialButtonStyle : style);
        button.setText(text);
        styleButton(button);
        return button;
    }

    /**
     * A new button for old's place in the row, with the given text, listener and description.
     */
    private MaterialButton replace(MaterialButton old, CharSequence text, int style, View.OnClickListener listener,
                                   CharSequence contentDescription, ColorStateList textColor) {
        MaterialButton button = createButton(text, style);
        button.setOnClickListener(listener);
        if (contentDescription != null) {
            button.setContentDescription(contentDescription);
        }
        if (textColor != null) {
            button.setTextColor(textColor);
        }
        // Index -1 covers both a null old and one that is not in buttonRow, and the new button is
        // then returned detached; otherwise old's layout parameters carry over, so the new button
        // keeps the slot's weight or full width.
        int index = old == null ? -1 : buttonRow.indexOfChild(old);
        if (index >= 0) {
            ViewGroup.LayoutParams params = old.getLayoutParams();
            buttonRow.removeViewAt(index);
            buttonRow.addView(button, index, params);
        }
        return button;
    }

    private void styleEmphasis(MaterialButton button, boolean emphasized) {
        // MaterialColors.getColor resolves colorPrimary from this view's theme and returns the
        // given fallback when the attribute is missing.
        int primary = com.google.android.material.color.MaterialColors.getColor(this, androidx.appcompat.R.attr.colorPrimary, 0xFF0A6ED1);
        if (emphasized) {
            button.setBackgroundTintList(ColorStateList.valueOf(primary));
            button.setTextColor(ColorStateList.valueOf(0xFFFFFFFF));
        } else {
            // A fully transparent tint leaves only the primary-colored text, which is the flat
            // look.
            button.setBackgroundTintList(ColorStateList.valueOf(0x00000000));
            button.setTextColor(ColorStateList.valueOf(primary));
        }
    }

    private void styleTonal(MaterialButton button, boolean negative) {
        int color = negative ? negativeColor() : com.google.android.material.color.MaterialColors.getColor(this, androidx.appcompat.R.attr.colorPrimary, 0xFF0A6ED1);
        // Keeps the color's red, green and blue and sets its alpha to 0x1F for a light wash, e.g.
        // 0xFF0A6ED1 becomes 0x1F0A6ED1; the text keeps the full color.
        button.setBackgroundTintList(ColorStateList.valueOf((color & 0x00FFFFFF) | 0x1F000000));
        button.setTextColor(ColorStateList.valueOf(color));
    }

    private static int negativeColor() {
        return 0xFFBB0000;
    }
}
