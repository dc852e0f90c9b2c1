/*
 * Holds attribute id arrays used for reading styled attributes. Some are literal arrays; others
 * refer to the generated R.styleable arrays.
 */
package com.sap.ariba.ibx;

public abstract class StyleableIds {
    public static final int[] styleableIdsFirst = {2130969374, 2130969743, 2130970204};
    public static final int[] styleableIdsSecond = {2130969245, 2130969577, 2130970395, 2130970397, 2130970402};
    /**
     * The same array object as R.styleable.AttachmentsView, so a write to either one shows in
     * both.
     */
    public static final int[] styleableIdsThird = R.styleable.AttachmentsView;
    /**
     * Public and mutable, so every reader shares any change made to these arrays.
     */
    public static final int[] styleableIdsFourth = {2130969276, 2130969277};
    public static final int[] styleableIdsFifth = {2130969578, 2130970752};
    public static final int[] styleableIdsSixth = {2130969861, 2130969862};
    public static final int[] styleableIdsSeventh = {2130969576};
    /** A form input view's key and action texts. */
    public static final int[] FormInputView = R.styleable.FormInputView;
    /** The loading view's bottom navigation padding flag. */
    public static final int[] LoadingView = R.styleable.LoadingView;
}
