/*
 * Renders a single Icon drawn from the fiori_more drawable resource.
 */
package com.sap.cloud.mobile.fiori.compose.section

import com.sap.cloud.mobile.fiori.compose.R
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * The arguments go to Icon by position as painter, content description, modifier and tint, so
 * color recolors the drawable.
 */
@Composable
fun SectionHeaderFooterLambda9(modifier: Modifier, color: Color) = Icon(painterResource(R.drawable.fiori_more), "icon button", modifier, color)
