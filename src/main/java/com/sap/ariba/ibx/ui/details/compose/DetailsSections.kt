package com.sap.ariba.ibx.ui.details.compose

import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.data.dto.products.SustainabilityItem
import forms.MandatoryItem

/** The description row: [description], read as HTML when [showFull] (see [ProductDescription]). */
@Composable
fun DetailsSection(description: String, showFull: Boolean) = ProductDescription(description, showFull)

/** The mandatory items row: one cell for each of [items]; a tap hands the item to [onItemClick]. */
@Composable
fun MandatoryItemsSection(items: ArrayList<MandatoryItem>, onItemClick: (MandatoryItem) -> Unit) =
    MandatoryItems(items, onItemClick)

/** The sustainability row: its figures [sustainabilityInfo], marked as the greener choice when [showDetails]. */
@Composable
fun SustainabilityProductDetails(showDetails: Boolean, sustainabilityInfo: List<SustainabilityItem>) =
    Sustainability(showDetails, sustainabilityInfo)
