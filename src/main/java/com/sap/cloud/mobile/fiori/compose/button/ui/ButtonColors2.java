/*
 * Keeps twelve colors as final longs, set once by the constructor, and turns them into values read
 * during composition. Each getter takes the same path: it casts the given i to m_2, calls V with
 * an integer of its own, wraps the stored long in a new w_2, hands that and the composer to c_2.V,
 * calls p(false), and returns the U that c_2.V produced. No getter changes any field, so the
 * getters share no mutable state and can be called in any order. Nothing here picks a color by
 * button state; each color is exposed as it is, and the caller chooses which one to use.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui;

import androidx.compose.runtime.U;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.i;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.w_2;

// Holds the colors of a button and exposes each one as composition state.
public final class ButtonColors2 {
    /**
     * Declared first but filled from the eleventh constructor argument, because field order and
     * parameter order differ; when building an instance, go by the parameter list.
     */
    public final long checkedColor;
    public final long containerColor;              // containerColor           : color
    public final long contentColor;                // contentColor             : color
    public final long disabledContainerColor;      // disabledContainerColor   : color
    public final long disabledContentColor;        // disabledContentColor     : color
    public final long borderColor;                 // borderColor              : color
    public final long focusedContainerColor;         // focusedContainerColor    : color
    public final long disabledBorderColor;
    public final long pressedContainerColor;       // pressedContainerColor    : color
    public final long selectedContainerColor;      // selectedContainerColor   : color
    public final long selectedContentColor;        // selectedContentColor     : color
    public final long pressedContentColor;


    /**
     * All twelve colors arrive positionally as longs, so two swapped arguments still compile.
     * Callers must follow this order, in which checkedColor comes eleventh and pressedContentColor
     * last. No argument is checked or adjusted.
     */
    public ButtonColors2(
            long containerColor,
            long contentColor,
            long disabledContainerColor,
            long disabledContentColor,
            long borderColor,
            long focusedContainerColor,
            long disabledBorderColor,
            long pressedContainerColor,
            long selectedContainerColor,
            long selectedContentColor,
            long checkedColor,
            long pressedContentColor
    ) {
        this.containerColor           = containerColor;
        this.contentColor             = contentColor;
        this.disabledContainerColor   = disabledContainerColor;
        this.disabledContentColor     = disabledContentColor;
        this.borderColor              = borderColor;
        this.focusedContainerColor    = focusedContainerColor;
        this.disabledBorderColor      = disabledBorderColor;
        this.pressedContainerColor    = pressedContainerColor;
        this.selectedContainerColor   = selectedContainerColor;
        this.selectedContentColor     = selectedContentColor;
        this.checkedColor             = checkedColor;
        this.pressedContentColor      = pressedContentColor;
    }

    public final U getContainerColor(i composer) {
        // The cast throws ClassCastException for any i that is not an m_2, so each getter needs an
        // m_2 passed in.
        m_2 composerImpl = (m_2) composer;
        // Every getter calls V with its own fixed integer before c_2.V and p(false) after it; keep
        // all three calls, in this order, in any getter you add.
        composerImpl.V(-1530468992);
        // A new w_2 is built around the stored long on each call; since the field is final,
        // repeated calls always pass the same long.
        U rememberUpdatedState = c_2.V(new w_2(containerColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    /**
     * Same path as getContainerColor; only the integer passed to V and the wrapped field differ.
     */
    public final U getContentColor(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(230191624);
        U rememberUpdatedState = c_2.V(new w_2(contentColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getDisabledContainerColor(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(-284461540);
        U rememberUpdatedState = c_2.V(new w_2(disabledContainerColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getDisabledContentColor(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(-1042253404);
        U rememberUpdatedState = c_2.V(new w_2(disabledContentColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getBorderColor(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(840465225);
        U rememberUpdatedState = c_2.V(new w_2(borderColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    /**
     * Same path, wrapping selectedContainerColor under its own integer.
     */
    public final U getSelectedContainerColor(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(-278271557);
        U rememberUpdatedState = c_2.V(new w_2(selectedContainerColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getSelectedContentColor(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(-1271287811);
        U rememberUpdatedState = c_2.V(new w_2(selectedContentColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getFocusedContainerColor(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(-508210992);
        U rememberUpdatedState = c_2.V(new w_2(focusedContainerColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getDisabledBorderColor(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(-744801107);
        U rememberUpdatedState = c_2.V(new w_2(disabledBorderColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    public final U getBorderColorDisabled(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(201803294);
        U rememberUpdatedState = c_2.V(new w_2(borderColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

    /**
     * Same path, wrapping checkedColor, the field set from the eleventh constructor argument.
     */
    public final U getCheckedColor(i composer) {
        m_2 composerImpl = (m_2) composer;
        composerImpl.V(1061935887);
        U rememberUpdatedState = c_2.V(new w_2(checkedColor), composerImpl);
        composerImpl.p(false);
        return rememberUpdatedState;
    }

}
