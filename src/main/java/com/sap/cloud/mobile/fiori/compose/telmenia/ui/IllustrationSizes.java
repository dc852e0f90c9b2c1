/*
 * Five shared size pairs are built once at class initialisation, each value a DimensionValue of
 * J2_2.d applied to a whole number.
 */
package com.sap.cloud.mobile.fiori.compose.telmenia.ui;

import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.J2_2;

import kotlin.Pair;

import density.converter.DimensionValue;

public abstract class IllustrationSizes {

	/**
	 * Because Pair is a raw type, first and second come back as Object and need a cast to
	 * DimensionValue.
	 */
	public static final Pair extraSmallSize =
		new Pair<>(new DimensionValue(J2_2.d(48)), new DimensionValue(J2_2.d(48)));
	public static final Pair smallSize =
		new Pair<>(new DimensionValue(J2_2.d(64)), new DimensionValue(J2_2.d(64)));
	public static final Pair mediumSize =
		new Pair<>(new DimensionValue(J2_2.d(92)), new DimensionValue(J2_2.d(92)));
	public static final Pair largeSize =
		new Pair<>(new DimensionValue(J2_2.d(160)), new DimensionValue(J2_2.d(160)));
	/**
	 * This is the only pair whose halves differ: 320 first, 240 second.
	 */
	public static final Pair extraLargeSize =
		new Pair<>(new DimensionValue(J2_2.d(320)), new DimensionValue(J2_2.d(240)));
}
