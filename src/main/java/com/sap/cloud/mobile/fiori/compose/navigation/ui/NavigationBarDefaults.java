/*
 * Supplies fixed layout numbers for the bar and rail plus theme colors read during composition.
 * Several values derive from others, so changing IconSize, ItemHeight or TopPadding also moves the
 * dependent insets and spacings. Each color getter reads one field of
 * FioriTheme.getHorizonAttributes between V on its own key and p(false).
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme;

import shape.ShapeSpec;
import shape.ShapeSpecs;

/**
 * Dimensions, shapes and theme colors used by the navigation bar and rail.
 */
public abstract class NavigationBarDefaults {

	public static final float MaxHeight = 56;

	public static final float MinHeight = 40;

	public static final float HorizontalPadding = 16;

	public static final float TopPadding = 12;

	public static final float ItemHeight = 56;

	public static final float LabelTopPadding = 12;

	public static final float IconSize = 32;

	/**
	 * (32 - 24) / 2 = 4; IconInset uses the same formula and value.
	 */
	public static final float IconPadding = (IconSize - 24) / 2;

	/**
	 * Tied to TopPadding, so both stay 12 together.
	 */
	public static final float LabelSpacing = TopPadding;

	/**
	 * (56 - 24) / 2 = 16, equal to IndicatorVerticalInset, which uses the same formula.
	 */
	public static final float ItemPadding = (ItemHeight - 24) / 2;

	public static final float IndicatorWidth = 88;

	/**
	 * Uses a literal 60 rather than a constant: (60 - 24) / 2 = 18.
	 */
	public static final float IndicatorHorizontalInset = ((float) 60.0 - 24) / 2;

	public static final float IndicatorVerticalInset = (ItemHeight - 24) / 2;

	public static final ShapeSpec IndicatorShape = ShapeSpecs.standard;

	public static final float ItemSpacing = 8;

	public static final ShapeSpec ItemShape = ShapeSpecs.create();

	public static final float RailWidth = 71;

	public static final float IconInset = (IconSize - 24) / 2;

	public static final float ExpandedWidth = 80;

	public static final float ItemCollapsedHeight = ItemHeight;

	public static final float SmallSpacing = 4;

	/**
	 * The other three getters follow this same pattern, differing only in key and attribute field.
	 */
	public static long getIndicatorColor(Composer $composer) {
		ComposerImpl composerImpl = (ComposerImpl) $composer;
		composerImpl.V(-1371835790);
		long color = FioriTheme.getHorizonAttributes(composerImpl).indicatorColor;
		composerImpl.p(false);
		return color;
	}

	public static long getContainerColor(Composer $composer) {
		ComposerImpl composerImpl = (ComposerImpl) $composer;
		composerImpl.V(1292521706);
		long color = FioriTheme.getHorizonAttributes(composerImpl).containerColor;
		composerImpl.p(false);
		return color;
	}

	public static long getSelectedColor(Composer $composer) {
		ComposerImpl composerImpl = (ComposerImpl) $composer;
		composerImpl.V(1245926812);
		long color = FioriTheme.getHorizonAttributes(composerImpl).selectedColor;
		composerImpl.p(false);
		return color;
	}

	public static long getUnselectedColor(Composer $composer) {
		ComposerImpl composerImpl = (ComposerImpl) $composer;
		composerImpl.V(-1547970119);
		long color = FioriTheme.getHorizonAttributes(composerImpl).unselectedColor;
		composerImpl.p(false);
		return color;
	}
}
