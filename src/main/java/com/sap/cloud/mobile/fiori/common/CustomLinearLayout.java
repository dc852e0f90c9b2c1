/*
 * Holds one extra custom state and merges it into the drawable state, so state-list drawables can
 * react to it. The boolean setters switch the state and refresh the drawable state. While the
 * state is non-editable, the focus and error setters do nothing until setNonEditableState(false)
 * clears it.
 */
package com.sap.cloud.mobile.fiori.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * LinearLayout that renders an additional custom drawable state.
 */
public class CustomLinearLayout extends LinearLayout {

    /**
     * STATE_INVALID means no extra drawable state is added.
     */
    public STATE state = STATE.STATE_INVALID;

    public enum STATE {
        STATE_ERROR_SELECTED(0),
        STATE_ERROR_UNSELECTED(1),
        STATE_FOCUSED(2),
        STATE_DISABLED_EDITABLE(3),
        STATE_NON_EDITABLE(4),
        STATE_DISABLED_NON_EDITABLE(5),

        STATE_INVALID(-1);

        public final int value;
        STATE(int val) {
            value = val;
        }

        /**
         * This array is indexed by each state's value, so its order must match values 0 to 5. A
         * new state needs its entry at the matching position, and STATE_INVALID (-1) must never
         * index it.
         */
        public static final int[] drawableStateIds = {
                2130970536,
                2130970537,
                2130970534,
                2130970531,
                2130970541,
                2130970532
        };
    }
    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Values 0 to 5 map to the matching state, and anything else maps to STATE_INVALID; for
     * example, 7 gives STATE_INVALID. This method ignores the non-editable lock and does not
     * refresh the drawable state, so the change shows only after a later refresh.
     */
    public void setSate(int state) {
        switch (state) {
            case 0:
                this.state = STATE.STATE_ERROR_SELECTED;
                break;
            case 1:
                this.state = STATE.STATE_ERROR_UNSELECTED;
                break;
            case 2:
                this.state = STATE.STATE_FOCUSED;
                break;
            case 3:
                this.state = STATE.STATE_DISABLED_EDITABLE;
                break;
            case 4:
                this.state = STATE.STATE_NON_EDITABLE;
                break;
            case 5:
                this.state = STATE.STATE_DISABLED_NON_EDITABLE;
                break;
            default:
                this.state = STATE.STATE_INVALID;
                break;
        }
    }
    /**
     * Returns -1 for STATE_INVALID.
     */
    public int getState(){
        return state.value;
    }

    /**
     * Adds the drawable state of the current state, if there is one.
     */

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        if (state == null || state == STATE.STATE_INVALID) {
            return super.onCreateDrawableState(extraSpace);
        } else {
            // The extra slot is the one mergeDrawableStates fills with the custom state id.
            int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            int[] stateSet = {STATE.drawableStateIds[state.value]};
            View.mergeDrawableStates(drawableState, stateSet);
            return drawableState;
        }
    }
    public void setEditFocusedState(boolean focused) {
        // Here and in the two error setters, a non-editable state blocks any change.
        if (state == STATE.STATE_NON_EDITABLE) return;

        // Passing false resets to STATE_INVALID whatever the current state is. For example,
        // setEditFocusedState(false) while ERROR_SELECTED clears the error as well.
        state = focused? STATE.STATE_FOCUSED : STATE.STATE_INVALID;
        this.refreshDrawableState();
    }

    /**
     * This is the only setter that can leave STATE_NON_EDITABLE.
     */
    public void setNonEditableState(boolean focused) {
        state = focused? STATE.STATE_NON_EDITABLE : STATE.STATE_INVALID;
        this.refreshDrawableState();
    }

    public void setSelectedErrorState(boolean selectedError) {
        if (state == STATE.STATE_NON_EDITABLE) return;

        state = selectedError? STATE.STATE_ERROR_SELECTED : STATE.STATE_INVALID;
        this.refreshDrawableState();
    }

    public void setUnSelectedErrorState(boolean unselectedError) {
        if (state == STATE.STATE_NON_EDITABLE) return;

        state = unselectedError? STATE.STATE_ERROR_UNSELECTED : STATE.STATE_INVALID;
        this.refreshDrawableState();
    }

}
