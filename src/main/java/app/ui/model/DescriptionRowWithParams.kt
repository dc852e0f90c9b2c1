/*
 * Carries a TextResource rather than a plain string as a description row on a card.
 */
package app.ui.model

import com.sap.ariba.ibx.sarm.presentation.common.TextResource

data class DescriptionRowWithParams(
    val param: TextResource
) : CardItem()
