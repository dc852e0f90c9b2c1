/*
 * Supplies default top app bar colors and title text styles from FioriTheme's horizon attributes,
 * plus two static B0_2 delegates for shadow elevation in light and dark themes. colors reads seven
 * theme values, then checks each in its own keyed V/p(false) group and keeps it unless w_2.d
 * matches it with w_2.n, in which case it rereads the theme. titleTextStyle builds a collapsed
 * style and resolves two more with null fallbacks. Each method opens a group with V at entry and
 * closes it with p(false) just before returning.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui;

import androidx.compose.runtime.B0_2;
import androidx.compose.ui.graphics.w_2;
import androidx.compose.ui.text.TextStyle;

import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.J2_2;
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme;

/**
 * Represents the default values used for [FioriTopAppBar].
 */
public abstract class FioriTopAppBarDefaults {

    /**
     * Builds the colors from the theme's horizon attributes. actionIconColor takes the theme
     * titleColor, the scrolled container takes containerColor, the scrolled title takes
     * navigationIconColor, and scrolledActionIconColor takes titleColor.
     */
    public static FioriTopAppBarColors colors(androidx.compose.runtime.i composer) {
        androidx.compose.runtime.m_2 $composer = (androidx.compose.runtime.m_2) composer;
        $composer.V(-272911332);
         // Each value comes from a fresh getHorizonAttributes call.
         long containerColor = FioriTheme.getHorizonAttributes($composer).containerColor;
         long actionIconColor =
            FioriTheme.getHorizonAttributes($composer).titleColor;
         long titleColor = FioriTheme.getHorizonAttributes($composer).titleColor;
         long navigationIconColor =
            FioriTheme.getHorizonAttributes($composer).navigationIconColor;
         long scrolledContainerColor =
            FioriTheme.getHorizonAttributes($composer).containerColor;
         long scrolledTitleColor =
            FioriTheme.getHorizonAttributes($composer).navigationIconColor;
         long scrolledActionIconColor =
            FioriTheme.getHorizonAttributes($composer).titleColor;
         // This one flag is reused by every check. Each block assigns it before reading it, so no
         // result carries over; true means keep the value already read.
         boolean equalResult;
        // an unspecified color falls back to the theme color
        $composer.V(1443817557);
        // When w_2.d matches containerColor with w_2.n, the flag becomes false and the color is
        // reread from the theme's containerColor; otherwise the value read above is kept. The next
        // five blocks follow the same pattern, each with its own V key.
        if (w_2.d(containerColor,
            w_2.n)) {

            equalResult = false;
        }
        else {
            
            equalResult = true;
        }
         long finalContainerColor;
        if (equalResult) {
            finalContainerColor = containerColor;
        }
        else {
            
            finalContainerColor = FioriTheme.getHorizonAttributes($composer).containerColor;
        }
        $composer.p(false);
        $composer.V(1443817772);
        if (w_2.d(actionIconColor, w_2.n)) {

            equalResult = false;
        }
        else {
            
            equalResult = true;
        }
         long finalActionIconColor;
        if (equalResult) {
            finalActionIconColor = actionIconColor;
        }
        else {
            
            // Falls back to titleColor, the same source actionIconColor was read from.
            finalActionIconColor = FioriTheme.getHorizonAttributes($composer).titleColor;
        }
        $composer.p(false);
        $composer.V(1443817958);
        if (w_2.d(navigationIconColor,
            w_2.n)) {

            equalResult = false;
        }
        else {
            
            equalResult = true;
        }
         long finalNavigationIconColor;
        if (equalResult) {
            finalNavigationIconColor = navigationIconColor;
        }
        else {
            
            finalNavigationIconColor = FioriTheme.getHorizonAttributes($composer).navigationIconColor;
        }
        $composer.p(false);
        // The title check runs after the navigation check, unlike the constructor order. The
        // results are matched by variable name, so the order of these groups does not change the
        // output.
        $composer.V(1443818141);
        if (w_2.d(titleColor, w_2.n)) {

            equalResult = false;
        }
        else {
            
            equalResult = true;
        }
         long finalTitleColor;
        if (equalResult) {
            finalTitleColor = titleColor;
        }
        else {
            
            finalTitleColor = FioriTheme.getHorizonAttributes($composer).titleColor;
        }
        $composer.p(false);
        $composer.V(1443818331);
        if (w_2.d(scrolledContainerColor,
            w_2.n)) {

            equalResult = false;
        }
        else {
            
            equalResult = true;
        }
         long finalScrolledContainerColor;
        if (equalResult) {
            finalScrolledContainerColor = scrolledContainerColor;
        }
        else {
            
            // The scrolled container color falls back to containerColor.
            finalScrolledContainerColor = FioriTheme.getHorizonAttributes($composer).containerColor;
        }
        $composer.p(false);
        $composer.V(1443818506);
        if (w_2.d(scrolledTitleColor,
            w_2.n)) {

            equalResult = false;
        }
        else {
            
            equalResult = true;
        }
         long finalScrolledTitleColor;
        if (equalResult) {
            finalScrolledTitleColor = scrolledTitleColor;
        }
        else {
            
            finalScrolledTitleColor = FioriTheme.getHorizonAttributes($composer).navigationIconColor;
        }
        $composer.p(false);
        // This last check has no V/p pair of its own. It runs directly inside the group opened at
        // entry, which closes only after the colors object is built.
        if (w_2.d(scrolledActionIconColor,
            w_2.n)) {

            equalResult = false;
        }
        else {
            
            equalResult = true;
        }
         long finalScrolledActionIconColor;
        if (equalResult) {
            finalScrolledActionIconColor = scrolledActionIconColor;
        }
        else {
            
            finalScrolledActionIconColor = FioriTheme.getHorizonAttributes($composer).titleColor;
        }
         // The arguments follow the constructor's parameter order, not the order in which the
         // checks ran.
         FioriTopAppBarColors colors = new FioriTopAppBarColors(finalContainerColor, finalActionIconColor,
                 finalTitleColor, finalNavigationIconColor, finalScrolledContainerColor, finalScrolledTitleColor,
                 finalScrolledActionIconColor);
        $composer.p(false);
        return colors;
    }

    /**
     * collapsedStyle is made by TextStyle.b from the theme titleTextStyle with J2_2.d(18) among
     * its arguments. The secondary and tertiary styles are the theme title and subtitle styles,
     * each reread from the theme if the first read gave null.
     */
    public static ToolbarTextStyles titleTextStyle(androidx.compose.runtime.i composer) {
        androidx.compose.runtime.m_2 $composer = (androidx.compose.runtime.m_2) composer;
        $composer.V(-97284295);
         TextStyle collapsedStyle =
            TextStyle.b(
                FioriTheme.getHorizonAttributes($composer).titleTextStyle,
                0L,
                J2_2.d(18), null, null,
                null, 0L, null, 0, 0L,
                null, null, 16777213);
         TextStyle secondaryStyle = FioriTheme.getHorizonAttributes($composer).titleTextStyle;
         TextStyle tertiaryStyle = FioriTheme.getHorizonAttributes($composer).subtitleTextStyle;
         boolean equalResult;
        $composer.V(2132186840);
        $composer.p(false);
        $composer.V(2132187052);
        // A non-null style is kept. A null one is replaced by a second read of the same theme
        // titleTextStyle.
        if (secondaryStyle != null) {

            equalResult = false;
        }
        else {
            
            equalResult = true;
        }
        if (equalResult) {
            secondaryStyle = FioriTheme.getHorizonAttributes($composer).titleTextStyle;
        }
        $composer.p(false);
         TextStyle resolvedSecondaryStyle = secondaryStyle;
        // Unlike the secondary check, this null check sits in no group of its own, only in the
        // method's outer group.
        if (tertiaryStyle != null) {

            equalResult = false;
        }
        else {
            
            equalResult = true;
        }
        if (equalResult) {
            tertiaryStyle = FioriTheme.getHorizonAttributes($composer).subtitleTextStyle;
        }
         TextStyle resolvedTertiaryStyle = tertiaryStyle;
         // ToolbarTextStyles takes the collapsed, secondary and tertiary styles in that position
         // order.
         ToolbarTextStyles textStyles =
            new ToolbarTextStyles(collapsedStyle, resolvedSecondaryStyle, resolvedTertiaryStyle);
        $composer.p(false);
        return textStyles;
    }

    public static final B0_2 shadowElevationInLightTheme$delegate;

    public static final B0_2 shadowElevationInDarkTheme$delegate;

    static {
        // Both delegates are created once at class initialization, each from the a singleton of
        // its own generated class.
        FioriTopAppBarDefaults$LocalShadowElevationInLightTheme$1 lightInstance = FioriTopAppBarDefaults$LocalShadowElevationInLightTheme$1.a;
        shadowElevationInLightTheme$delegate = new B0_2(lightInstance);
        FioriTopAppBarDefaults$LocalShadowElevationInDarkTheme$1 darkInstance = FioriTopAppBarDefaults$LocalShadowElevationInDarkTheme$1.a;
        shadowElevationInDarkTheme$delegate = new B0_2(darkInstance);
    }
}
