package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.ui.layout.Placeable
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.G2_2
import functions.ActionListener
import geometry.PointOffset

// 9205357640488583168L packs (NaN, NaN) and marks an unspecified position, which is not placed
internal class FioriFlowRowPlacementLambda(val placeables: ArrayList<Placeable>, val positions: ArrayList<PointOffset>) : ActionListener { override fun invoke(scope: Placeable.PlacementScope) { placeables.indices.forEach { i -> if (!PointOffset.equalsPacked(positions[i].packedValue, 9205357640488583168L)) Placeable.PlacementScope.i(scope, placeables[i], G2_2.b(positions[i].packedValue)) } } }
