/*
 * Acts as the content block of a lazy list. Invoking it with a LazyListScope registers items with
 * that scope, which composes each entry's card lazily as it is laid out.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.ObjectCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardDataCustomStyleForCollection

/**
 * items must be an ArrayList here, whereas the column content accepts any List. The one modifier
 * is reused for every card in the list.
 */
internal class ObjectCardRowContent(val items: ArrayList<ObjectCardDataCustomStyleForCollection>, val modifier: Modifier) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Emits one ObjectCard per item, each tagged ObjectCard. Null colors or styles use the
        // ObjectCardDefaults.
        lazyListScope.items(items) { cardData ->
            ObjectCard(
                data = cardData.data,
                modifier = modifier.testTag("ObjectCard"),
                textColors = cardData.textColors ?: ObjectCardDefaults.textColors(),
                textStyles = cardData.textStyles ?: ObjectCardDefaults.textStyles(),
            )
        }
    }
}
