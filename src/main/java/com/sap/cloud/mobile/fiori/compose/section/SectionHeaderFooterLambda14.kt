/*
 * Draws a material3 Icon from a drawable resource, tinted by color, after recording which
 * arguments changed.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

internal val SectionHeaderFooterLambda14: (Modifier, Color, Composer, Int) -> Unit = { modifier, color,
    composer, changed ->
  var dirty = changed
  if((changed and 0xe) == 0) {
    dirty = (if(composer.changed(modifier)) 4 else 2) or changed
  }
  if((changed and 0x70) == 0) {
    dirty = dirty or (if(composer.changed(color.value.toLong())) 32 else 16)
  }
  if((dirty and 0x2db) == 146 && composer.skipping) {
    // Example: changed = 128 with both arguments unchanged gives dirty = 146, which allows a skip.
    composer.skipToGroupEnd()
  }
  else {
    val painter = painterResource(2131231263)
    // Moves the modifier bits 0xe to 0x380 and the color bits 0x70 to 0x1c00.
    val shifted = dirty shl 6
    Icon(painter, "icon button", modifier, color, composer,
        (shifted and 0x380) or 0x38 or (shifted and 0x1c00), 0)
  }
}
