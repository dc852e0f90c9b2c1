/*
 * Supplies the list picker's fixed size constants and three builders that read the current theme
 * and window size while composing. colors takes nearly every value from
 * FioriTheme.getHorizonAttributes, uses two bit masks to decide whether the caller's
 * disabledContent and headerColor are kept, and packs 39 longs into a ListPickerColors. paddings
 * chooses smaller values for compact windows. typography gathers eleven TextStyle values, most of
 * them from f4_2, into a ListPickerTextStyles. Each builder casts the Composer to ComposerImpl and
 * brackets its work in numbered composerImpl.V calls, each matched by a composerImpl.p(false) call
 * in nested order.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui;

import androidx.camera.camera2.internal.V_2;
import androidx.compose.runtime.B0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.w_2;
import androidx.compose.ui.text.TextStyle;

import com.google.android.gms.internal.mlkit_vision_common.f4_2;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils;
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarDefaults;
import com.sap.cloud.mobile.fiori.compose.common.WindowSizeUtils;
import com.sap.cloud.mobile.fiori.compose.footer.FooterTextStyles;
import com.sap.cloud.mobile.fiori.compose.footer.PersistentFooter2;
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme;

/**
 * Default dimensions, colors, paddings and text styles for the list picker.
 */
public abstract class ListPickerDefaults {
    // region Dimensions
    public static final float ZeroDp = 0;
    public static final float MaxWidth = 400;
    public static final float MaxHeight = 756;
    public static final float HorizontalPadding = 16;

    public static final float SearchBarHeight = 133;
    public static final float ItemMinHeight = 48;

    public static final float ItemHeight = 56;

    public static final float Spacing = 24;
    /**
     * ContentPadding is a compile-time alias of HorizontalPadding, so it is 16 and follows any
     * change to HorizontalPadding.
     */
    public static final float ContentPadding = HorizontalPadding;
    public static final float IconSize = 3;

    public static final float FooterElevation = 3;

    public static final float ZeroElevation = 0;

    public static final float ButtonHeight = 64;

    /**
     * This object is created once, when the class loads, from the instance field of
     * ListPickerDefaults$LocalListPickerFooterElevation$1; it is static, so every caller shares
     * this one object.
     */
    public static final B0_2 LocalListPickerFooterElevation = new B0_2(ListPickerDefaults$LocalListPickerFooterElevation$1.instance);
    // endregion Dimensions

    // region Color
    public static ListPickerColors colors(
            long disabledContent,
            long headerColor,
            Composer composer,
            int changed,
            int changed1) {
        // Any Composer that is not a ComposerImpl makes this cast throw ClassCastException.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Pairing in this method: this V call closes at the last p(false), the V at 2087751425
        // closes right after the three reads below it, and the V at 1333456624 closes at the first
        // of the two final p(false) calls.
        composerImpl.V(-710147726);

        // Every theme value is fetched with its own getHorizonAttributes call. Several fields
        // share one attribute; for example, onPrimary, errorContent, labelColor and
        // placeholderColor all take primaryColor, so changing that attribute moves all of them
        // together.
        long background = FioriTheme.getHorizonAttributes(composerImpl).backgroundColor;
        long primary = FioriTheme.getHorizonAttributes(composerImpl).primaryColor;
        long onPrimary = FioriTheme.getHorizonAttributes(composerImpl).primaryColor;
        long surface = FioriTheme.getHorizonAttributes(composerImpl).surfaceColor;
        long onSurface = FioriTheme.getHorizonAttributes(composerImpl).onSurfaceColor;
        long onSurfaceVariant = FioriTheme.getHorizonAttributes(composerImpl).onSurfaceVariantColor;
        long outline = FioriTheme.getHorizonAttributes(composerImpl).outlineColor;
        // Bit 0x80 of changed decides disabledContent. When the bit is set, the caller's argument
        // is replaced by the theme's disabledContentColor; when it is clear, the argument is kept.
        // For example, changed = 0x80 discards the argument, while changed = 0x40 keeps it.
        if ((changed & 0x80) != 0) {
            disabledContent = FioriTheme.getHorizonAttributes(composerImpl).disabledContentColor;
        }
        long selectedContainer = FioriTheme.getHorizonAttributes(composerImpl).selectedContainerColor;
        long selectedContent = FioriTheme.getHorizonAttributes(composerImpl).selectedContentColor;
        long focusedContainer = FioriTheme.getHorizonAttributes(composerImpl).focusedContainerColor;
        long focusedContent = FioriTheme.getHorizonAttributes(composerImpl).focusedContentColor;
        long errorContainer = FioriTheme.getHorizonAttributes(composerImpl).errorContainerColor;
        long errorContent = FioriTheme.getHorizonAttributes(composerImpl).primaryColor;
        long footerContainer = FioriTheme.getHorizonAttributes(composerImpl).footerContainerColor;
        long footerContent = FioriTheme.getHorizonAttributes(composerImpl).focusedContainerColor;

        composerImpl.V(2087751425);
        // read inside the group but not used
        long contentColor = FioriTheme.getHorizonAttributes(composerImpl).disabledContentColor;
        long footerColor = FioriTheme.getHorizonAttributes(composerImpl).footerContainerColor;
        // Of the three reads in this block, only dividerColor reaches the result, after the step
        // below.
        long dividerColor = FioriTheme.getHorizonAttributes(composerImpl).footerContainerColor;
        composerImpl.p(false);

        composerImpl.V(1333456624);
        // dividerColor is wrapped in a w_2 and passed with the composer to V_2.k. The return value
        // is cast back to w_2, and its field a replaces dividerColor; a return of any other type
        // would throw ClassCastException.
        dividerColor = ((w_2) V_2.k(new w_2(dividerColor), composerImpl, false)).a;
        long scrimColor = FioriTheme.getHorizonAttributes(composerImpl).scrimColor;
        long iconColor = FioriTheme.getHorizonAttributes(composerImpl).onSurfaceVariantColor;
        // textColor is the only value in this method taken from a w_2 constant, rather than from
        // the theme or an argument.
        long textColor = w_2.m;

        long hintColor = FioriTheme.getHorizonAttributes(composerImpl).onSurfaceColor;
        long labelColor = FioriTheme.getHorizonAttributes(composerImpl).primaryColor;
        long placeholderColor = FioriTheme.getHorizonAttributes(composerImpl).primaryColor;
        // checkedColor feeds six fields: checkedColor, uncheckedColor, sheetContainer,
        // sheetContent, shadowColor and headerContent.
        long checkedColor = FioriTheme.getHorizonAttributes(composerImpl).checkedColor;
        long uncheckedColor = FioriTheme.getHorizonAttributes(composerImpl).checkedColor;
        long rippleColor = FioriTheme.getHorizonAttributes(composerImpl).rippleColor;
        long selectedIconColor = FioriTheme.getHorizonAttributes(composerImpl).disabledContentColor;
        long searchBarColor = FioriTheme.getHorizonAttributes(composerImpl).disabledContentColor;
        long searchIconColor = FioriTheme.getHorizonAttributes(composerImpl).scrimColor;
        long chipContainer = FioriTheme.getHorizonAttributes(composerImpl).onSurfaceColor;
        long chipContent = FioriTheme.getHorizonAttributes(composerImpl).disabledContentColor;
        long sheetContainer = FioriTheme.getHorizonAttributes(composerImpl).checkedColor;
        long sheetContent = FioriTheme.getHorizonAttributes(composerImpl).checkedColor;
        long overlayColor = FioriTheme.getHorizonAttributes(composerImpl).footerContainerColor;
        long shadowColor = FioriTheme.getHorizonAttributes(composerImpl).checkedColor;
        // Bit 0x10 of changed1, a mask separate from changed, works the same way for headerColor.
        // When it is set, primaryColor replaces the argument, for example with changed1 = 0x10;
        // when it is clear, the caller's headerColor is kept.
        if ((changed1 & 0x10) != 0) {
            headerColor = FioriTheme.getHorizonAttributes(composerImpl).primaryColor;
        }
        long headerContent = FioriTheme.getHorizonAttributes(composerImpl).checkedColor;
        long accentColor = FioriTheme.getHorizonAttributes(composerImpl).disabledContentColor;
        long accentContent = FioriTheme.getHorizonAttributes(composerImpl).disabledContentColor;

        // Arguments follow the constructor's order, with headerColor and headerContent after
        // shadowColor; all of them are long, so swapping two would compile without warning.
        ListPickerColors colors = new ListPickerColors(
                background, primary, onPrimary, surface, onSurface, onSurfaceVariant, outline,
                disabledContent, selectedContainer, selectedContent, focusedContainer, focusedContent,
                errorContainer, errorContent, footerContainer, footerContent, dividerColor, scrimColor, iconColor,
                textColor, hintColor, labelColor, placeholderColor, checkedColor, uncheckedColor, rippleColor,
                selectedIconColor, searchBarColor, searchIconColor, chipContainer, chipContent, sheetContainer, sheetContent,
                overlayColor, shadowColor, headerColor, headerContent, accentColor, accentContent);
        // Two closes: the first matches the V at 1333456624, and the second matches the V at the
        // top of the method.
        composerImpl.p(false);
        composerImpl.p(false);
        return colors;
    }
    // endregion Color

    // region Padding
    public static ListPickerPaddings paddings(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(-1163235634);
        // isCompact is called three times, once for each value. A compact window gives (4, ZeroDp,
        // ZeroDp); any other window gives (12, 8, 8).
        float horizontalPadding = WindowSizeUtils.isCompact(composerImpl) ? 4 : 12;
        ListPickerPaddings paddings = new ListPickerPaddings(horizontalPadding, WindowSizeUtils.isCompact(composerImpl) ? ZeroDp : 8, WindowSizeUtils.isCompact(composerImpl) ? ZeroDp : 8);
        composerImpl.p(false);
        return paddings;
    }
    // endregion Padding

    // region Typography
    public static ListPickerTextStyles typography(final Composer composer) {
        final ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(175612601);
        // Each of the eleven styles gets its own call. f4_2.a and f4_2.b are each called three
        // times, once per field that uses them.
        final TextStyle adaptiveSectionTextStyle = f4_2.i(composerImpl);

        final TextStyle normalText = f4_2.a(composerImpl);
        final TextStyle adaptiveLabel = f4_2.a(composerImpl);
        // The title style is taken from the top app bar defaults: the object returned by
        // titleTextStyle is read with getValue and cast to TextStyle.
        final TextStyle titleStyle = (TextStyle) FioriTopAppBarDefaults.textStyles(composerImpl).titleTextStyle(composerImpl).getValue();
        final TextStyle adaptiveContentText = f4_2.b(composerImpl);
        final TextStyle adaptiveContentText1 = f4_2.b(composerImpl);
        final TextStyle adaptiveContentText2 = f4_2.b(composerImpl);
        final TextStyle adaptiveSectionTextStyle1 = f4_2.e(composerImpl);
        final TextStyle contentText = f4_2.a(composerImpl);
        final TextStyle adaptiveContentText3 = f4_2.c(composerImpl);

        final FooterTextStyles footerTextStyle = PersistentFooter2.defaultTextStyles(composerImpl);
        // The helper-style read sits in its own V and p(false) pair, nested inside the method's
        // outer pair.
        composerImpl.V(-598043041);
        // Only helperTextStyle is used from the footer styles. It passes through
        // MetadataUtils.rememberTextValue with false before the cast.
        final TextStyle helperTextStyle = (TextStyle) MetadataUtils.rememberTextValue(footerTextStyle.helperTextStyle, composerImpl, false);
        composerImpl.p(false);

        // The eleven values go to the constructor in exactly this order, so adding a style means
        // changing both this call and the ListPickerTextStyles constructor.
        final ListPickerTextStyles textStyles = new ListPickerTextStyles(
                adaptiveSectionTextStyle, normalText, adaptiveLabel, titleStyle, adaptiveContentText,
                adaptiveContentText1, adaptiveContentText2, adaptiveSectionTextStyle1, contentText,
                adaptiveContentText3, helperTextStyle
        );

        // Closes the pair opened at the top of the method, after the nested helper-style pair has
        // already closed.
        composerImpl.p(false);
        return textStyles;
    }
    // endregion Typography
}
